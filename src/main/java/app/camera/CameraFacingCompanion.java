/*
 * Companion that maps an integer facing id to a CameraFacing.
 */
package app.camera;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraFacingCompanion {
    private CameraFacingCompanion() {
    }

    public CameraFacingCompanion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public final CameraFacing fromCameraId(int cameraId) {
        // Only 0 maps to BACK, so any other value, unknown ids included, yields FRONT.
        return cameraId == 0 ? CameraFacing.BACK : CameraFacing.FRONT;
    }
}
