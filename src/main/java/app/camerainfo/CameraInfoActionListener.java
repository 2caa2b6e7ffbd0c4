/*
 * Callback that the camera info view fires when its email button is clicked.
 */
package app.camerainfo;

public interface CameraInfoActionListener {
    void sendEmail();
}
