package app.media.viewmodel

import com.galsabex.android.model.activerecord.InspectionW

fun updateImageModels(inspection: InspectionW, viewModel: ImageInputChoiceCaptureViewModel, selectedImageIds: List<String>) {
    val selectableImages = inspection.images
        // move selected images at the top
        .sortedWith(SelectedImagesFirstComparator(viewModel.selectedImageIds))
        .map(::SelectableImage)

    for (selectableImage in selectableImages)
        selectableImage.selected = selectedImageIds.contains(selectableImage.name)

    viewModel.imagesData.value = selectableImages
}
