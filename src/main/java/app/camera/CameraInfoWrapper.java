/*
 * Pairs a camera index with its Camera.CameraInfo and derives the facing from the info rather than
 * from the index.
 */
package app.camera;

import android.hardware.Camera;

import kotlin.jvm.internal.Intrinsics;

public final class CameraInfoWrapper {
    private final int facingIndex;
    private final Camera.CameraInfo cameraInfo;

    public CameraInfoWrapper(int facingIndex, Camera.CameraInfo cameraInfo) {
        Intrinsics.checkNotNullParameter(cameraInfo, "info");
        this.facingIndex = facingIndex;
        this.cameraInfo = cameraInfo;
    }

    public final CameraFacing getFacing() {
        // The facing comes from the info's facing field, not from facingIndex, so getId and
        // getFacing vary independently.
        return CameraFacing.COMPANION.fromCameraId(this.cameraInfo.facing);
    }

    public final int getId() {
        // Returns the index exactly as it was given to the constructor.
        return this.facingIndex;
    }

    public final boolean isBack() {
        return getFacing() == CameraFacing.BACK;
    }
}
