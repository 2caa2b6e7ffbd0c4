/*
 * Camera callbacks that CameraViewModel implements and registers through
 * CameraController.setListener when a session starts.
 */
package app.camera;

public interface CameraListener {
    void onDetailsChanged(String details);

    void onError(Exception exception);

    void onPhotoCaptured(byte[] data);

    void onStateChanged(CameraState oldState, CameraState newState);

    void onZoomChanged(float zoom);
}
