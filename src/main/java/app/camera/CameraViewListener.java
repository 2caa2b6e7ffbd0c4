/*
 * Callback contract through which the camera view reports user input and camera events to
 * observers; ScaleListener, for one, calls onZoomChanged on each registered listener.
 */
package app.camera;

import android.view.SurfaceHolder;

import com.galsabex.android.model.activerecord.ImageLabelW;

public interface CameraViewListener {

    void onBackPressed();

    void onCaptureStarted();

    void onCaptureFinished();

    void onCameraClosed();

    void onCameraOpened();

    void onExposureChanged(int exposure);

    void onFocusLocked();

    void onFocusUnlocked();

    void onImageLabelSelected(ImageLabelW imageLabelW);

    void onOrientationChanged(int orientation);

    void onPreviewStarted();

    void onPreviewStopped();

    void onRelease();

    void onSurfaceChanged(SurfaceHolder surfaceHolder);

    void onTouchFocus(float x, float y, int width, int height);

    /**
     * zoomDelta is a relative step, not an absolute level; ScaleListener passes values such as 5
     * or -10.
     */
    void onZoomChanged(int zoomDelta);
}
