/*
 * Loads an inspection and publishes it, together with its selectable images, to the capture
 * selection view model. It posts nothing if the inspection is not found. Previously selected ids
 * are kept only if they still match a server image.
 */
package app.media.viewmodel

import android.os.Bundle
import app.inspections.store.FileLocator
import com.galsabex.android.model.activerecord.InspectionW
import database.dao.AppDatabase

fun loadImageSelection(
    inspectionId: Long,
    daoProvider: AppDatabase,
    fileProvider: FileLocator,
    viewModel: CaptureSelectionViewModel,
    oldSelectedImageIds: List<String>,
    savedInstanceState: Bundle?
) {
    val inspections: InspectionW.Companion = InspectionW.Companion
    val inspection = inspections.findById(inspectionId, daoProvider, fileProvider) ?: return

    viewModel.inspectionData.postValue(inspection)

    // drop selected ids that are no longer among the server images
    val activeImageIds = inspection.serverImages
        .mapNotNull { it.globalId }
    // For example, old ids [a, b] with server ids [b, c] leave [b] in the view model; the sorting
    // below still uses the unfiltered old ids.
    val selectedImageIds = oldSelectedImageIds
        .filter { activeImageIds.contains(it) }

    viewModel.setImages(selectedImageIds)

    // move selected images at the top
    val selectableImages = inspection.images
        .sortedWith(SelectedImagesFirstComparator(oldSelectedImageIds))
        .map(::SelectableImage)

    // Ids restored from the saved Bundle take precedence over the passed ids when deciding each
    // image's selected flag.
    val selectedIds = savedInstanceState
        ?.getStringArrayList("ImageInputChoiceCaptureViewModel.SelectedImageIds")
        ?: oldSelectedImageIds

    for (selectableImage in selectableImages)
        selectableImage.isSelected = selectedIds.contains(selectableImage.name)

    viewModel.imagesData.postValue(selectableImages)
}
