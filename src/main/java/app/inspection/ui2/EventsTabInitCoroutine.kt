/*
 * Loads an inspection and posts it to the view model. It then fills in missing cached event names
 * from each event's form data and posts an adapter over the events in the inspection's own order.
 */
package app.inspection.ui2

import com.galsabex.android.model.activerecord.InspectionW
import app.form.logic.FormParser
import app.inspections.store.FileLocator
import database.dao.AppDatabase
import kotlinx.coroutines.CoroutineScope

class EventsTabInitCoroutine(
    val inspectionId: Long,
    val session: AppDatabase,
    val store: FileLocator,
    val viewModel: InspectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val inspection = InspectionW.findById(inspectionId, session, store) ?: return
        viewModel.inspection.postValue(inspection)
        val events = inspection.events

        // Events that already have a cached name are skipped. An event missing formValues or
        // formJson, or an inspection without the key, keeps a null name, as does a key for which
        // the parser finds no value.
        val namelessEvents = events.filter{ it.cachedEventName == null }
        for (event in namelessEvents) {
            val formDefinition = event.formValues ?: continue
            val formValues = event.formJson ?: continue

            val key = inspection.eventTypeInputAddressedKey ?: continue

            val parser = FormParser(formDefinition, formValues)
            val formName = parser.getFormattedValue(key)
                ?: parser.getFieldValue(key)?.toText()

            event.cachedEventName = formName
        }

        viewModel.statusLive.postValue(EventListAdapter(events))
    }
}
