/*
 * Callback that a grid cell uses to report taps and to ask whether multi-selection is active.
 */
package app.images;

public interface InspectionImageCellListener {
    void onCellClicked(InspectionImageCellModel inspectionImageCellModel);

    boolean isSelectionMode();
}
