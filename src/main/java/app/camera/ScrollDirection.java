/*
 * Axis that PreviewGestureListener locks in on the first scroll of each gesture.
 */
package app.camera;

public enum ScrollDirection {
    X,
    Y
}
