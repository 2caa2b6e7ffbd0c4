package app.photo;

import camera.RatingPromptDialog;

/**
 * An object which will be notified on photo capture success or error
 */
public interface PhotoListener {

    /**
     * Notifies the listener that a photo has been saved.
     */
    void onPhotoSaved(RatingPromptDialog inspectionImage);

    /**
     * Notifies the listener that the photo could not be saved.
     */
    void onPhotoError(RatingPromptDialog inspectionImage);

    /**
     * Notifies the listener that the photo will be discarded.
     */
    void onPhotoDiscarded(RatingPromptDialog inspectionImage);
}
