/*
 * Receives capture events: a readiness query, start, stop, cancel, errors, an image label with a
 * message, and the final images with their raw rotations.
 */
package app.camera;

import com.galsabex.android.model.activerecord.ImageLabelW;

import java.util.List;

public interface CaptureCallback {

    boolean isReady();

    void onCancelled();

    void onError(Exception e);

    void onImageLabel(ImageLabelW imageLabelW, String message);

    void onResult(List images, int count, int[] rawRotations);

    void onStarted();

    void onStopped();
}
