/*
 * Runs a contact search and reports to one of three view-model outputs: the data on success, the
 * response error on failure, or any thrown exception.
 */
package app.obvilix

import app.contacts.AspenContactSource
import app.contacts.ContactQuery
import kotlinx.coroutines.CoroutineScope

class ObviLixContactSearchCoroutine(
    private val searchRepository: AspenContactSource,
    private val searchCriteria: ContactQuery,
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = searchRepository.search(searchCriteria)
            if (response.isSuccess) {
                viewModel.resultsLiveData.postValue(response.data)
            } else {
                viewModel.statusErrorLiveData.postValue(response.error)
            }
        } catch (e: Exception) {
            viewModel.errorLiveData.postValue(e)
        }
    }
}
