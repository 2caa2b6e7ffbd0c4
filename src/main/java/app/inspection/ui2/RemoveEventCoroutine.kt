/*
 * Resets the event in the caller's context, then runs the removal callback on the main dispatcher.
 * The callback runs whenever reset returns without throwing.
 */
package app.inspection.ui2

import com.galsabex.android.model.activerecord.InspectionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveEventCoroutine(
    val event: InspectionEvent,
    val onRemoved: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        event.reset()
        scope.launch(Dispatchers.Main) {
            onRemoved()
        }
    }
}
