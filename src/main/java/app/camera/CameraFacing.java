/*
 * Two camera facings, with COMPANION mapping raw facing ids onto them.
 */
package app.camera;

public enum CameraFacing {
    BACK,
    FRONT;

    public static final CameraFacingCompanion COMPANION = new CameraFacingCompanion(null);
}
