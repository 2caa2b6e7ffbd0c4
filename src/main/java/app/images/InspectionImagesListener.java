/*
 * Receives the image tab's user actions: InspectionImagesTab forwards each button click, and each
 * cell tap as the underlying image, to every registered listener.
 */
package app.images;

import com.galsabex.android.model.activerecord.InspectionImageW;

public interface InspectionImagesListener {
    void onCameraClicked();

    void onDeleteClicked();

    void onDoneClicked();

    void onEditClicked();

    void onGpsScreenshotClicked();

    void onImageClicked(InspectionImageW inspectionImageW);

    void onLocationStatusClicked();

    void onMarkForReuploadClicked();

    void onSetLabelClicked();

    void onToggleAllClicked();
}
