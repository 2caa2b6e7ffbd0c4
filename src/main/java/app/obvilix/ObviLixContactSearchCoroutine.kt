package app.obvilix

import app.contacts.AspenContactSource
import app.contacts.ContactQuery

class ObviLixContactSearchCoroutine(
    private val searchRepository: AspenContactSource,
    private val searchCriteria: ContactQuery,
    private val viewModel: SearchViewModel
) {
    /**
     * All three outcomes (success, unsuccessful response, thrown exception) are reported through
     * separate LiveData fields on the view model.
     */
    suspend operator fun invoke() {
        try {
            val response = searchRepository.search(searchCriteria)
            if (response.isSuccess) {
                viewModel.resultsLiveData.value = response.data
            } else {
                viewModel.suggestionsLiveData.value = response.error
            }
        } catch (e: Exception) {
            viewModel.loadingLiveData.value = e
        }
    }
}
