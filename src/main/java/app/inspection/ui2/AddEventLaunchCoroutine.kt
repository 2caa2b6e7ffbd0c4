/*
 * Creates a new event on the inspection and passes it to the callback on the main dispatcher. A
 * null result from createEvent ends the call without any callback.
 */
package app.inspection.ui2

import com.galsabex.android.model.activerecord.InspectionEvent
import com.galsabex.android.model.activerecord.InspectionW
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddEventLaunchCoroutine(
    private val inspection: InspectionW,
    private val onEventAdded: (InspectionEvent) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val event = inspection.createEvent() ?: return
        scope.launch(Dispatchers.Main) {
            onEventAdded.invoke(event)
        }
    }
}
