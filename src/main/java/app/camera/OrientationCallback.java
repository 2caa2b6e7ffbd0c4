/*
 * Receives the current photo orientation and whether the angle is unknown.
 */
package app.camera;

public interface OrientationCallback {

    void onOrientationChange(PhotoOrientation orientation, boolean isUnknown);
}
