package app.inspection.ui2

import kotlinx.coroutines.CoroutineScope

class RefreshModelCoroutine(
    private val viewModel: EventsTabViewModel,
) {
    suspend fun CoroutineScope.runSuspend() {
        // Does nothing until the events tab has loaded an inspection.
        val inspection = viewModel.inspection.value ?: return
        val events = inspection.events.sortedWith(InspectionEventComparator())
        viewModel.statusLive.value = EventListState(events)
    }
}
