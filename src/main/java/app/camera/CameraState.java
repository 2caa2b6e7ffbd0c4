/*
 * Named states for a camera session's lifecycle, including capture, reset and error.
 */
package app.camera;

public enum  CameraState {
    UNINITIALIZED,
    INITIALIZED,
    READY,
    FOCUSING,
    CAPTURING,
    PROCESSING,
    RESETTING,
    ERROR
}
