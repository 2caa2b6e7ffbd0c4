package app.camerainfo;

import android.hardware.Camera;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.n1_2;

import java.util.Iterator;
import java.util.List;

import app.camera.CameraController;

import app.camera.CameraInfoWrapper;

import core.Lazy;
import core.LazyKt;

import app.photo.AspectRatio;

import j6.CollectionsKt;

public final class CameraInfoViewModel extends n1_2 {
    /**
     * The filtered list is computed once and reused by later loads.
     */
    private final Lazy cameraList = LazyKt.lazy(new CameraFilter(this));
    private CameraController camera = new CameraController();
    private final j0_2 infoLiveData = new j0_2();

    // Lets the camera filter lambda reach the controller
    public static final CameraController cameraOf(CameraInfoViewModel viewModel) {
        return viewModel.camera;
    }

    private final List getCameraList() {
        return (List) cameraList.getValue();
    }

    public final j0_2 getInfoLiveData() {
        return this.infoLiveData;
    }

    /**
     * Builds one text block per back camera and publishes it as a single value.
     */
    public final void loadCameraInfo() {
        StringBuilder sb = new StringBuilder();
        Iterator it = getCameraList().iterator();
        while (it.hasNext()) {
            CameraInfoWrapper cameraInfoCompat = (CameraInfoWrapper) it.next();
            sb.append("=== Camera " + cameraInfoCompat.getId() + " ===\n\n");
            // Each camera is opened at 640x480 and closed after reading, so only one is open at a
            // time.
            this.camera.open(cameraInfoCompat, 0, 0, new AspectRatio(640, 480));
            sb.append("Orientation: ");
            Camera.CameraInfo info = this.camera.getCameraInfo();
            // Appends "null" when no camera info is available.
            sb.append(info == null ? null : Integer.valueOf(info.orientation));
            sb.append("\n\n");
            sb.append("Supported focus modes: ");
            // Joins the modes with ", " and formats each through the shared formatter.
            sb.append(CollectionsKt.H((Iterable) this.camera.getSupportedFocusModes2(), ", ", null, null, 0, null, FocusModeFormatter.formatter, 30, null));
            sb.append("\n\n");
            sb.append("Supported flash modes: ");
            sb.append(CollectionsKt.H((Iterable) this.camera.getSupportedFlashModes2(), ", ", null, null, 0, null, FlashModeFormatter.formatter, 30, null));
            sb.append("\n\n");
            sb.append("Is zoom supported: ");
            sb.append(this.camera.isZoomSupported() ? "Yes" : "No");
            sb.append("\n\n");
            sb.append("Max zoom value: ");
            // Uses the value CollectionsKt.I returns from the zoom ratio list.
            sb.append(((Number) CollectionsKt.I(this.camera.getZoomRatios2())).intValue());
            sb.append("\n\n");
            sb.append("Is exposure compensation supported: ");
            sb.append(this.camera.hasExposureCompensation() ? "Yes" : "No");
            sb.append("\n\n");
            this.camera.close();
        }
        // Published once after all cameras; an empty list publishes an empty string.
        this.infoLiveData.j(sb.toString());
    }
}
