/*
 * Loads an event by id and fills an EventFormViewModel from it: first the event and its flags,
 * then a form built for it, then the owning inspection's event-type key. runSuspend is a member
 * extension, so a caller needs both this instance and a CoroutineScope receiver.
 */
package app.inspection.ui2

import app.inspections.store.FileLocator
import com.galsabex.android.model.activerecord.InspectionEvent
import com.galsabex.android.model.activerecord.InspectionW
import database.dao.AppDatabase
import kotlinx.coroutines.CoroutineScope

class EventFormInitCoroutine(
    val inspectionId: String,
    val session: AppDatabase,
    val store: FileLocator,
    val viewModel: EventFormViewModel
){
    suspend fun CoroutineScope.runSuspend() {
        val events: InspectionEvent.Companion = InspectionEvent.Companion
        // The inspectionId string is used as the event's global id. When nothing matches, the view
        // model is left untouched.
        val event = events.findByGlobalId(inspectionId, session, store) ?: return
        EventFormViewModel.setEvent(viewModel, event)

        viewModel.savedState.postValue(event.isReadyForUpload)

        viewModel.title.postValue(event.isNotUploaded)

        val form = FormFactory.createFormFor(EventFormViewModel.Companion, event) ?: return
        EventFormViewModel.setForm(viewModel, form)
        form.setListener(viewModel)
        viewModel.formPageState.postValue(form.getPage(0))
        form.applyConditionals()

        val inspections: InspectionW.Companion = InspectionW.Companion
        val inspection = inspections.findById(event.inspectionId, session, store)
        EventFormViewModel.setEventKey(viewModel, inspection?.eventTypeInputAddressedKey)
    }
}
