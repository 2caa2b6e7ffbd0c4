package app.camera;

import app.collections.i_2;

public final class CameraFacingCompanion {
    private CameraFacingCompanion() {
    }

    public CameraFacingCompanion(i_2 constructorMarker) {
        this();
    }

    /**
     * Only 0 maps to BACK; any other value gives FRONT.
     */
    public final CameraFacing fromCameraId(int cameraId) {
        return cameraId == 0 ? CameraFacing.BACK : CameraFacing.FRONT;
    }
}
