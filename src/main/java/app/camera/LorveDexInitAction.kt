/*
 * Fills a CameraViewModel for one inspection: account, size list and preselected label, then posts
 * the inspection and its photo-limit flag to live data.
 */
package app.camera

import app.inspections.store.AppPreferences
import app.inspections.store.FileLocator
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionW
import database.dao.AppDatabase
import kotlinx.coroutines.CoroutineScope

class InspectionLoader(private val viewModel: CameraViewModel, private val session: AppDatabase, private val inspectionRef: FileLocator,
        private val inspectionId: Long, private val labelSelection: AppPreferences) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setAccount(Account.findCurrentAccount(session, inspectionRef))
        // An unknown id ends the load here, after only the account has been set.
        val inspection = InspectionW.findById(inspectionId, session, inspectionRef) ?: return
        // The leading null puts an empty first entry ahead of the group's labels.
        viewModel.setSizes(listOf(null) + inspection.getLabelsForGroup())

        val lastLabelId = labelSelection.getCameraLastSelectedLabelId()
        // A label is preselected only when a saved id exists and matches one in the group;
        // otherwise null is set.
        val defaultLabel = inspection.getLabelsForGroup().firstOrNull { lastLabelId != null && it.labelId == lastLabelId }
        viewModel.setImageLabel(defaultLabel)
        if (viewModel.getImageLabel()?.isOtherLabel() == true) {
            viewModel.setNote(labelSelection.getCameraLastOtherLabelText())
        }
        viewModel.getInspectionData().postValue(inspection)
        viewModel.getWarnings().postValue(inspection.isUnderPhotoLimit())
    }
}
