/*
 * Builds a plain-text report of each back-facing camera and publishes it in the MutableLiveData
 * that the fragment observes. loadCameraInfo opens each camera in turn on the one controller and
 * appends its orientation, focus and flash modes, and zoom and exposure compensation details. It
 * then closes that camera and, after the last one, sets the whole text once.
 */
package app.camerainfo;

import android.hardware.Camera;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Iterator;
import java.util.List;

import app.camera.CameraController;

import app.camera.CameraInfoWrapper;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.photo.AspectRatio;

import kotlin.collections.CollectionsKt;

public final class CameraInfoViewModel extends ViewModel {
    /**
     * Declared before camera, so the lazy must not be forced until construction ends, or
     * CameraFilter would read a null controller.
     */
    private final Lazy cameraList = LazyKt.lazy(new CameraFilter(this));
    private CameraController camera = new CameraController();
    private final MutableLiveData infoLiveData = new MutableLiveData();

    // Lets the camera filter lambda reach the controller
    public static final CameraController cameraOf(CameraInfoViewModel viewModel) {
        return viewModel.camera;
    }

    private final List getCameraList() {
        return (List) cameraList.getValue();
    }

    public final MutableLiveData getInfoLiveData() {
        return this.infoLiveData;
    }

    public final void loadCameraInfo() {
        StringBuilder sb = new StringBuilder();
        Iterator it = getCameraList().iterator();
        while (it.hasNext()) {
            CameraInfoWrapper cameraInfoCompat = (CameraInfoWrapper) it.next();
            sb.append("=== Camera " + cameraInfoCompat.getId() + " ===\n\n");
            // Open must come before the queries below, which read the camera that was just opened.
            this.camera.open(cameraInfoCompat, 0, 0, new AspectRatio(640, 480));
            sb.append("Orientation: ");
            Camera.CameraInfo info = this.camera.getCameraInfo();
            // When getCameraInfo returns null, StringBuilder.append(Object) writes the text null,
            // giving Orientation: null.
            sb.append(info == null ? null : Integer.valueOf(info.orientation));
            sb.append("\n\n");
            sb.append("Supported focus modes: ");
            // joinToString with separator ", ", empty prefix and postfix, and limit -1 lists every
            // mode; two modes give their toString texts joined as A, B.
            sb.append(CollectionsKt.joinToString((Iterable) this.camera.getSupportedFocusModes2(), ", ", "", "", -1, "...", FocusModeFormatter.formatter));
            sb.append("\n\n");
            sb.append("Supported flash modes: ");
            sb.append(CollectionsKt.joinToString((Iterable) this.camera.getSupportedFlashModes2(), ", ", "", "", -1, "...", FlashModeFormatter.formatter));
            sb.append("\n\n");
            sb.append("Is zoom supported: ");
            sb.append(this.camera.isZoomSupported() ? "Yes" : "No");
            sb.append("\n\n");
            if (this.camera.isZoomSupported()) {
                sb.append("Max zoom value: ");
                // Uses the value CollectionsKt.last returns from the zoom ratio list.
                sb.append(((Number) CollectionsKt.last(this.camera.getZoomRatios2())).intValue());
                sb.append("\n\n");
            }
            sb.append("Is exposure compensation supported: ");
            sb.append(this.camera.hasExposureCompensation() ? "Yes" : "No");
            sb.append("\n\n");
            this.camera.close();
        }
        // LiveData.setValue must run on the main thread; an empty camera list publishes an empty
        // report.
        this.infoLiveData.setValue(sb.toString());
    }
}
