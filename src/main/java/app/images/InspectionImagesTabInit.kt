/*
 * Loads the inspection with the given id, then posts it and an InspectionImagesModel built from it
 * to the view model's live data. The object is itself a suspend function taking a CoroutineScope,
 * which it never uses.
 */
package app.images

import com.galsabex.android.model.activerecord.InspectionW
import kotlinx.coroutines.CoroutineScope
import app.inspections.store.FileLocator
import database.dao.AppDatabase

class InspectionImagesTabInit(
    private val inspectionId: Long,
    private val repository: AppDatabase,
    private val cache: FileLocator,
    private val viewModel: ImagesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When no inspection is found, neither live data value is posted.
        val inspection = InspectionW.findById(inspectionId, repository, cache) ?: return
        viewModel.inspectionLiveData.postValue(inspection)
        val model = InspectionImagesModel(inspection)
        viewModel.imagesLiveData.postValue(model)
    }
}
