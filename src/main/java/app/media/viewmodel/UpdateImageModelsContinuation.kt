/*
 * Rebuilds and posts the selectable image list for an inspection. The order comes from the view
 * model's selectedImageIds, while each selected flag comes from the selectedImageIds argument, so
 * the two can disagree.
 */
package app.media.viewmodel

import com.galsabex.android.model.activerecord.InspectionW

fun updateImageModels(inspection: InspectionW, viewModel: CaptureSelectionViewModel, selectedImageIds: List<String>) {
    val selectableImages = inspection.images
        // move selected images at the top
        .sortedWith(SelectedImagesFirstComparator(viewModel.selectedImageIds))
        .map(::SelectableImage)

    for (selectableImage in selectableImages)
        selectableImage.isSelected = selectedImageIds.contains(selectableImage.name)

    viewModel.imagesData.postValue(selectableImages)
}
