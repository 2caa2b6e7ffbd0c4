package locationpicker

import com.galsabex.android.model.activerecord.InspectionW
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the picker's inspection; an unknown id leaves the inspection unset.
 */
class LoadInspectionTask(
    private val viewModel: PickerViewModel,
    private val inspectionId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val inspection = InspectionW.findById(inspectionId, viewModel.daoProvider, viewModel.fileProvider) ?: return
        viewModel.inspectionData.postValue(inspection)
    }
}
