/*
 * Reposts the list adapter, sorted with InspectionEventComparator, from the inspection the view
 * model already holds. It does nothing before one is set.
 */
package app.inspection.ui2

import kotlinx.coroutines.CoroutineScope

class RefreshModelCoroutine(
    private val viewModel: InspectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val inspection = viewModel.inspection.value ?: return
        val events = inspection.events.sortedWith(InspectionEventComparator())
        viewModel.statusLive.postValue(EventListAdapter(events))
    }
}
