/*
 * Drives one android.hardware.Camera through open, preview, capture and close, and reports
 * progress to a CameraListener through setState. open() gets the device, sets display orientation
 * and focus, white balance and flash defaults, picks matching picture and preview sizes, then
 * moves to READY. prepareAndCapture() applies the stored picture rotation and either autofocuses
 * first or captures at once. The picture callback passes the bytes to the listener and then
 * resetPreview() restarts the preview, right away or after resetDelayMs. setZoom and onZoomChange
 * share zoomLevel and smoothZoomIdle, so a zoom target that changes while a smooth zoom is running
 * is reached once that zoom stops.
 */
package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import app.errors.CameraException;
import app.photo.AspectRatio;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CameraController implements Camera.OnZoomChangeListener {

    /**
     * Built once, on the first call to getLazyCameraList, from CameraInfoProvider.INSTANCE.
     */
    private final Lazy lazyCameraList$delegate = LazyKt.lazy(CameraInfoProvider.INSTANCE);
    /**
     * Null until open() succeeds and again after close(); most methods return early or report
     * empty values while it is null.
     */
    private Camera camera;
    private Camera.CameraInfo cameraInfo;
    private boolean shutterSoundEnabled = true;
    private boolean reconnectOnResume = true;
    private CameraState state = CameraState.UNINITIALIZED;
    /**
     * Rotation in degrees that prepareAndCapture applies to pictures; stays null until
     * updateOrientation runs with cameraInfo loaded.
     */
    private Integer displayRotation;
    /**
     * Zero or negative restarts the preview in the same call after a capture; a positive value
     * posts the restart that many milliseconds later.
     */
    private int resetDelayMs;
    /**
     * Weak, so the listener is not kept alive by the controller; getListener returns null once it
     * is collected.
     */
    private WeakReference listenerRef;
    private boolean zoomSupported;
    private boolean smoothZoomSupported;
    /**
     * False while a smooth zoom is running; setZoom only starts a new smooth zoom while this is
     * true.
     */
    private boolean smoothZoomIdle = true;
    private int maxZoom;
    /**
     * Last zoom index requested, not necessarily the one reached; onZoomChange compares against it
     * to follow a target that moved during a smooth zoom.
     */
    private int zoomLevel;
    /**
     * Keeps startPreview from attaching the surface twice; only stopPreviewSafe clears it.
     */
    private boolean previewStarted;
    /**
     * Set only when the camera accepts the chosen sizes; null before that and after close().
     */
    private AspectRatio previewSize;

    private final Camera.ShutterCallback shutterCallback = () -> {
        // No-op; only passed when the shutter sound is enabled.
    };

    /**
     * Reads the zoom capabilities, then applies focus, white balance and flash in three separate
     * setParameters calls, so a rejected setting does not undo the ones before it.
     */
    private void configureCamera(Camera camera) {
        Camera.Parameters p = camera.getParameters();
        zoomSupported = p.isZoomSupported();
        smoothZoomSupported = p.isSmoothZoomSupported();
        maxZoom = p.getMaxZoom();

        try {
            // Focus preference is EDOF, then continuous picture, then auto; if none is listed the
            // device's current mode is kept.
            if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_EDOF)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
            } else if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(p);
        } catch (Exception e) {
            // After a rejected setParameters the local Parameters still hold the refused value, so
            // they are reloaded before the next setting is added.
            p = camera.getParameters();
        }

        try {
            p.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            camera.setParameters(p);
        } catch (Exception e) {
            p = camera.getParameters();
        }

        try {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            camera.setParameters(p);
        } catch (Exception e) {
            // ignore
        }

        camera.enableShutterSound(shutterSoundEnabled);
    }

    public final void open(CameraInfoWrapper cameraDescriptor, int displayRotation, int preferredPhotoOrientation, AspectRatio desiredPictureSize) {
        try {
            Intrinsics.checkNotNullParameter(cameraDescriptor, "cameraDescriptor");
            Intrinsics.checkNotNullParameter(desiredPictureSize, "desiredPictureSize");
            // A second open() while a camera is held does nothing, even for another descriptor;
            // close() must run first to switch cameras.
            if (camera != null) return;
            camera = Camera.open(cameraDescriptor.getId());
            if (camera == null) {
                setState(CameraState.ERROR);
                throw new CameraException("Camera Initialization Error", "Unable to open back facing camera.");
            }
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraDescriptor.getId(), cameraInfo);
            // Orientation reads cameraInfo, so it has to follow getCameraInfo.
            applyDisplayOrientation(displayRotation, preferredPhotoOrientation);
            configureCamera(camera);
            applyPictureAndPreviewSize(desiredPictureSize);
            camera.setZoomChangeListener(this);
            // Both states are set so the listener sees each transition in turn.
            setState(CameraState.INITIALIZED);
            setState(CameraState.READY);
        } catch (Throwable thrown) {
            // Rethrows whatever was thrown, such as CameraException, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Moves exposure compensation up one index; any exception from setParameters is swallowed and
     * the earlier value stays.
     */
    public final void incrementExposure() {
        if (camera == null) return;
        Camera.Parameters p = camera.getParameters();
        try {
            p.setExposureCompensation(p.getExposureCompensation() + 1);
            camera.setParameters(p);
        } catch (Exception ignored) {
        }
    }

    /**
     * A device that reports the same minimum and maximum offers no compensation range, so this
     * returns false.
     */
    public final boolean hasExposureCompensation() {
        if (camera == null) return false;
        Camera.Parameters p = camera.getParameters();
        return p.getMinExposureCompensation() != p.getMaxExposureCompensation();
    }

    public final boolean isZoomSupported() {
        return zoomSupported;
    }

    /**
     * Stores (sensor orientation + preferredPhotoOrientation) % 360, e.g. sensor 90 and preference
     * 180 give 270. Does nothing before open() has loaded cameraInfo.
     */
    public final void updateOrientation(int preferredPhotoOrientation) {
        Camera.CameraInfo info = cameraInfo;
        if (info == null) return;
        displayRotation = CameraUtils.computeOrientationOffset(info, preferredPhotoOrientation);
    }

    /**
     * Preview rotation is (sensor orientation - display rotation + 360) % 360, e.g. sensor 90 and
     * display 270 give 180; the picture rotation is then recorded through updateOrientation.
     */
    private void applyDisplayOrientation(int displayRotation, int orientation) {
        Camera camera = this.camera;
        if (camera == null) return;
        Camera.CameraInfo cameraInfo = this.cameraInfo;
        if (cameraInfo == null) return;

        int rotation = CameraUtils.computeDisplayOrientation(cameraInfo, displayRotation);
        try {
            camera.setDisplayOrientation(rotation);
        } catch (Exception e) {
            // ignore
        }
        updateOrientation(orientation);
    }

    /**
     * Enters RESETTING; startPreviewSafe then ends in READY whether or not the restart worked.
     */
    public final void resetPreview() {
        setState(CameraState.RESETTING);
        if (resetDelayMs <= 0) {
            startPreviewSafe();
        } else {
            CameraController self = this;
            // new Handler() binds to the calling thread's Looper, so this path needs to run on a
            // thread that has one.
            new Handler().postDelayed(() -> restartPreviewDelayed(self), (long) resetDelayMs);
        }
    }

    /**
     * Runs from pictureCallback: enters PROCESSING, passes the bytes to the listener if one is
     * still held, then restarts the preview.
     */
    private static final void onPictureTaken(CameraController this$0, byte[] data, Camera camera) {
        this$0.setState(CameraState.PROCESSING);

        CameraListener listener = this$0.getListener();
        if (listener != null) {
            byte[] photoData = data;
            Intrinsics.checkNotNullExpressionValue(photoData, "data");
            listener.onPhotoCaptured(photoData);
        }

        this$0.resetPreview();
    }

    private static final void restartPreviewDelayed(CameraController this$0) {
        this$0.startPreviewSafe();
    }

    /**
     * If the flash still reads TORCH after a restart, TORCH is applied again 100 ms later through
     * setFlashMode, which turns it off and back on.
     */
    private void scheduleTorchRestore() {
        if (getFlashMode() == FlashMode.TORCH) {
            CameraController self = this;
            new Handler().postDelayed(() -> restoreTorch(self), 100L);
        }
    }

    private static final void restoreTorch(CameraController this$0) {
        this$0.setFlashMode(FlashMode.TORCH);
    }

    /**
     * Shares this controller's lock with prepareAndCapture, so a restart and a capture request
     * cannot interleave; every failure here is swallowed and state still ends at READY.
     */
    private synchronized void startPreviewSafe() {
        try {
            if (reconnectOnResume) {
                try {
                    if (camera != null) {
                        camera.reconnect();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
            if (camera != null) {
                camera.startPreview();
            }
            scheduleTorchRestore();
        } catch (Exception e) {
            // ignore
        }
        setState(CameraState.READY);
    }

    /**
     * Notifies only on a real change, passing the old and new state; setting the current state
     * again does nothing.
     */
    private void setState(CameraState target) {
        if (state == target) return;
        CameraState from = state;
        state = target;
        CameraListener listener = getListener();
        if (listener != null) {
            listener.onStateChanged(from, target);
        }
    }

    public final void setListener(CameraListener cameraListener) {
        // Null clears the listener; since only a weak reference is kept, the caller has to hold
        // its own reference for callbacks to keep arriving.
        listenerRef = cameraListener != null ? new WeakReference(cameraListener) : null;
    }

    /**
     * zoomLevel is updated before any other work, so a request that arrives during a smooth zoom
     * is kept and replayed by onZoomChange. Without smooth zoom the index is set directly and the
     * new ratio is reported.
     */
    public final void setZoom(int targetZoom) {
        Camera c = camera;
        if (c == null) return;
        if (targetZoom == zoomLevel) return;

        zoomLevel = targetZoom;
        if (smoothZoomSupported) {
            // A smooth zoom is still running; it will head for zoomLevel when it stops.
            if (!smoothZoomIdle) return;
            smoothZoomIdle = false;
            try {
                c.startSmoothZoom(targetZoom);
            } catch (RuntimeException e) {
                // Starting failed, so no stop callback will arrive to clear the busy flag.
                smoothZoomIdle = true;
            }
        } else {
            Camera.Parameters p = c.getParameters();
            p.setZoom(targetZoom);
            try {
                c.setParameters(p);
                CameraListener listener = getListener();
                if (listener != null) {
                    double zoomRatio = currentZoomRatio();
                    listener.onZoomChanged((float) zoomRatio);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Ratios are listed in hundredths, so an entry of 250 at the current index gives 2.5f.
     */
    private float currentZoomRatio() {
        Camera cam = camera;
        if (cam == null) return 0.0f;
        Camera.Parameters p = cam.getParameters();
        int idx = p.getZoom();
        return (float) ((Number) p.getZoomRatios().get(idx)).intValue() / 100.0f;
    }

    /**
     * A null mode or one with a null key leaves the flash unchanged.
     */
    public final void setFlashMode(FlashMode mode) {
        Camera c = camera;
        if (c == null) return;
        Camera.Parameters p = c.getParameters();

        String value = mode != null ? mode.getKey() : null;
        if (value == null) return;

        // A lit torch is switched off in its own setParameters call before the new mode is
        // applied.
        if (FlashMode.Companion.parse(p.getFlashMode()) == FlashMode.TORCH) {
            p.setFlashMode(FlashMode.OFF.getKey());
            try {
                c.setParameters(p);
            } catch (Exception ignored) {
            }
        }
        p.setFlashMode(value);
        try {
            c.setParameters(p);
        } catch (Exception ignored) {
        }
    }

    public final void setFocusMode(FocusMode focusMode) {
        Camera cam = this.camera;
        if (cam == null) return;

        Camera.Parameters p = cam.getParameters();
        String value = focusMode != null ? focusMode.getValue() : null;
        if (value == null) return;

        p.setFocusMode(value);
        try {
            cam.setParameters(p);
        } catch (Exception ignored) {
        }
    }

    public final void setResetDelay(int delayMs) {
        resetDelayMs = delayMs;
    }

    public final void setReconnectOnResume(boolean reconnect) {
        reconnectOnResume = reconnect;
    }

    /**
     * Kept for the next open() and applied now to an open camera; it also decides whether
     * takePictureNow passes the shutter callback.
     */
    public final void setShutterSoundEnabled(boolean enabled) {
        shutterSoundEnabled = enabled;
        if (camera != null) {
            camera.enableShutterSound(enabled);
        }
    }

    /**
     * Runs at most once until stopPreviewSafe clears previewStarted. An IOException from
     * setPreviewDisplay propagates and leaves previewStarted false, and so does a call before
     * open().
     */
    public final void startPreview(SurfaceHolder surfaceHolder) throws IOException {
        Intrinsics.checkNotNullParameter(surfaceHolder, "surfaceHolder");
        if (previewStarted) return;
        Camera cam = camera;
        if (cam == null) return;

        cam.setPreviewDisplay(surfaceHolder);
        cam.startPreview();
        previewStarted = true;
    }

    /**
     * Works whether or not a camera is open; afterwards startPreview may attach a surface again.
     */
    public final void stopPreviewSafe() {
        if (camera != null) {
            camera.stopPreview();
        }
        try {
            if (camera != null) {
                camera.setPreviewDisplay(null);
            }
        } catch (IOException ignored) {
            // ignore
        }
        previewStarted = false;
    }

    /**
     * Throws CameraException when no camera is open; otherwise the capture itself finishes later
     * through the camera callbacks.
     */
    public final synchronized void prepareAndCapture() throws CameraException {
        Camera cam = camera;
        if (cam == null) {
            throw new CameraException(
                    "Camera Initialization Error",
                    "Please close the camera and try again."
            );
        }
        Camera.Parameters params = cam.getParameters();
        Integer fromOffset = displayRotation;
        if (fromOffset != null) {
            int rotation = fromOffset;
            // The rotation is set twice, through setRotation and under the raw "rotation" key,
            // each in its own setParameters; if the first is rejected the parameters are reloaded
            // before the second.
            try {
                params.setRotation(rotation);
                cam.setParameters(params);
            } catch (Exception e) {
                params = cam.getParameters();
            }
            params.set("rotation", rotation);
            try {
                cam.setParameters(params);
            } catch (RuntimeException e) {
                // ignore
            }
        }

        // Auto and macro modes need a focus pass before the shot; any other mode captures straight
        // away.
        if (Intrinsics.areEqual(params.getFocusMode(), Camera.Parameters.FOCUS_MODE_AUTO)
                || Intrinsics.areEqual(params.getFocusMode(), Camera.Parameters.FOCUS_MODE_MACRO)) {
            try {
                // With true, the focus callback calls takePictureNow once focusing ends.
                autoFocus(true);
            } catch (Exception e) {
                CameraListener listener = getListener();
                if (listener != null) {
                    listener.onError(e);
                }
            }
        } else {
            takePictureNow();
        }
    }

    public final void decrementExposure() {
        if (camera == null) return;
        Camera.Parameters p = camera.getParameters();
        try {
            p.setExposureCompensation(p.getExposureCompensation() - 1);
            camera.setParameters(p);
        } catch (Exception ignored) {
        }
    }

    /**
     * Works when nothing is open; the cached zoom and size values are reset so the next open()
     * reads them from the new device.
     */
    public final void close() {
        stopPreviewSafe();
        if (camera != null) {
            camera.release();
        }
        setState(CameraState.UNINITIALIZED);
        camera = null;
        cameraInfo = null;
        zoomSupported = false;
        smoothZoomSupported = false;
        maxZoom = 0;
        zoomLevel = 0;
        smoothZoomIdle = true;
        previewSize = null;
    }

    /**
     * A focus pass already running is cancelled before a new one starts; auto exposure lock is set
     * while focusing when supported and released in the callback.
     */
    public final void autoFocus(boolean shouldTakePicture) {
        Camera c = camera;
        if (c == null) return;
        if (state == CameraState.FOCUSING) {
            c.cancelAutoFocus();
        }
        setState(CameraState.FOCUSING);

        Camera.Parameters p = c.getParameters();
        if (p.isAutoExposureLockSupported()) {
            p.setAutoExposureLock(true);
            c.setParameters(p);
        }
        try {
            c.autoFocus(autoFocusCallback(shouldTakePicture));
        } catch (RuntimeException e) {
            // Runs only if autoFocus throws. Otherwise the callback moves the state on once focus
            // completes.
            setState(CameraState.READY);
            throw e;
        }
    }

    private void takePictureNow() {
        Camera c = camera;
        if (c == null) return;

        setState(CameraState.CAPTURING);
        try {
            // The shutter callback is passed only while sound is on; the raw and postview
            // callbacks are null. If takePicture throws, state returns to READY and the error goes
            // to the listener instead of the caller.
            c.takePicture(shutterSoundEnabled ? shutterCallback : null, null, pictureCallback);
        } catch (RuntimeException e) {
            setState(CameraState.READY);
            CameraListener listener = getListener();
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /**
     * Focus success is ignored: the capture, or the return to READY, happens either way.
     */
    private Camera.AutoFocusCallback autoFocusCallback(final boolean takePictureAfter) {
        final CameraController self = this;
        return (success, cam) -> {
            cam.cancelAutoFocus();
            Camera.Parameters p = cam.getParameters();
            if (p.isAutoExposureLockSupported()) {
                p.setAutoExposureLock(false);
                cam.setParameters(p);
            }
            if (takePictureAfter) {
                self.takePictureNow();
            } else {
                self.setState(CameraState.READY);
            }
        };
    }

    private final Camera.PictureCallback pictureCallback = (data, cam) -> onPictureTaken(this, data, cam);

    /**
     * Returns an exact width and height match if listed, otherwise the smallest-area size that
     * covers desired in either orientation. E.g. desired 1600x1200 from 4000x3000, 1920x1080 and
     * 2048x1536 gives 2048x1536, since 1920x1080 is too short both ways. Null when the list is
     * unavailable or nothing fits.
     */
    private Camera.Size findPictureSize(Camera.Parameters params, AspectRatio desired) {
        List<Camera.Size> sizes;
        try {
            sizes = params.getSupportedPictureSizes();
            if (sizes == null) return null;
        } catch (Exception e) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size candidate : sizes) {
            if (candidate.width == desired.getWidth() && candidate.height == desired.getHeight()) {
                best = candidate;
                break;
            }
            if (CameraUtils.fitsSize(candidate, desired)) {
                if (best == null || CameraUtils.isSmallerArea(candidate, best)) {
                    best = candidate;
                }
            }
        }
        return best;
    }

    /**
     * Sorts the supported preview sizes with PreviewSizeComparator for the picture's ratio and
     * takes the first; null only for an empty list.
     */
    private Camera.Size findPreviewSize(Camera.Parameters params, float targetRatio) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Intrinsics.checkNotNullExpressionValue(sizes, "params.supportedPreviewSizes");
        Comparator<Camera.Size> comparator = new PreviewSizeComparator(targetRatio);
        List sizes2 = CollectionsKt.sortedWith(sizes, comparator);
        return (Camera.Size) CollectionsKt.firstOrNull(sizes2);
    }

    private void applyPictureAndPreviewSize(AspectRatio desired) {
        Camera cam = this.camera;
        if (cam == null) return;

        Camera.Parameters params = cam.getParameters();
        Intrinsics.checkNotNullExpressionValue(params, "params");

        Camera.Size picture = findPictureSize(params, desired);
        if (picture == null) return;

        // E.g. a 2048x1536 picture gives about 1.333, which guides the preview choice.
        float ratio = CameraUtils.aspectRatio(picture);
        Camera.Size preview = findPreviewSize(params, ratio);
        if (preview == null) return;

        // Both sizes go in one setParameters call; previewSize changes only if the camera accepts
        // it, otherwise the listener gets a text describing the pair.
        params.setPictureSize(picture.width, picture.height);
        params.setPreviewSize(preview.width, preview.height);
        try {
            cam.setParameters(params);
            previewSize = new AspectRatio(preview.width, preview.height);
        } catch (Exception e) {
            CameraListener listener = getListener();
            if (listener != null) {
                listener.onDetailsChanged(
                        "Picture (" + picture.width + " x " + picture.height + ")/" +
                        "preview (" + preview.width + " x " + preview.height + ") size configuration exception " + e
                );
            }
        }
    }

    public final CameraListener getListener() {
        WeakReference ref = listenerRef;
        return ref != null ? (CameraListener) ref.get() : null;
    }

    public final List getLazyCameraList() {
        return (List) lazyCameraList$delegate.getValue();
    }

    public final Camera.CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /**
     * Index times step gives EV, e.g. index 3 with a step of 1/3 gives 1.0.
     */
    public final float getExposureCompensationEv() {
        if (camera == null) return 0.0f;
        Camera.Parameters p = camera.getParameters();
        return p.getExposureCompensation() * p.getExposureCompensationStep();
    }

    /**
     * Null when no camera is open or when FlashMode.Companion.parse does not recognise the mode.
     */
    public final FlashMode getFlashMode() {
        if (camera == null) return null;
        Camera.Parameters p = camera.getParameters();
        return FlashMode.Companion.parse(p.getFlashMode());
    }

    public final FocusMode getFocusMode() {
        Camera cam = this.camera;
        if (cam == null) return null;
        Camera.Parameters p = cam.getParameters();
        FocusModeParser parser = FocusMode.Companion;
        String focusMode = p.getFocusMode();
        Intrinsics.checkNotNullExpressionValue(focusMode, "params.focusMode");
        return parser.parse(focusMode);
    }

    public final int getMaxZoom() {
        return maxZoom;
    }

    public final int getResetDelay() {
        return resetDelayMs;
    }

    public final AspectRatio getPreviewSize() {
        return previewSize;
    }

    /**
     * Flash mode strings that parse does not recognise are dropped; an empty list comes back when
     * no camera is open or the device lists no flash modes.
     */
    public final List getSupportedFlashModes2() {
        if (camera == null) return CollectionsKt.emptyList();
        List raw = camera.getParameters().getSupportedFlashModes();
        if (raw == null) return CollectionsKt.emptyList();
        Iterable iterable = raw;
        ArrayList destination = new ArrayList();
        for (Object element : iterable) {
            FlashMode flashMode = FlashMode.Companion.parse((String) element);
            if (flashMode != null) {
                destination.add(flashMode);
            }
        }
        return destination;
    }

    /**
     * Same filtering as the flash list, using the FocusMode parser.
     */
    public final List getSupportedFocusModes2() {
        if (camera == null) return CollectionsKt.emptyList();
        Camera.Parameters p = camera.getParameters();
        List raw = p.getSupportedFocusModes();
        Intrinsics.checkNotNullExpressionValue(raw, "params.supportedFocusModes");
        Iterable iterable = raw;
        ArrayList destination = new ArrayList();
        for (Object element : iterable) {
            FocusModeParser parser = FocusMode.Companion;
            Intrinsics.checkNotNullExpressionValue((String) element, "it");
            FocusMode focusMode = (FocusMode) parser.parse((String) element);
            if (focusMode != null) {
                destination.add(focusMode);
            }
        }
        return destination;
    }

    /**
     * Ratios in hundredths, indexed by zoom level, as used by currentZoomRatio.
     */
    public final List getZoomRatios2() {
        if (camera == null) return CollectionsKt.emptyList();
        Camera.Parameters p = camera.getParameters();
        List raw = p.getZoomRatios();
        Intrinsics.checkNotNullExpressionValue(raw, "params.zoomRatios");
        return raw;
    }

    @Override
    public final void onZoomChange(int value, boolean stopped, Camera camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");
        // Only the stopping callback reports a ratio; intermediate steps just update the busy flag
        // below.
        if (stopped) {
            int i = value;
            Camera.Parameters p = camera.getParameters();
            List ratios = p.getZoomRatios();
            Integer ratioInt = (Integer) ratios.get(i);
            CameraListener listener = getListener();
            if (listener != null) {
                double ratio = ratioInt / 100.0f;
                listener.onZoomChanged((float) ratio);
            }
        }

        smoothZoomIdle = stopped;
        // If the zoom stopped short of the latest setZoom target, a new smooth zoom toward it
        // starts at once.
        if (smoothZoomSupported && value != zoomLevel && stopped) {
            smoothZoomIdle = false;
            try {
                camera.startSmoothZoom(zoomLevel);
            } catch (RuntimeException e) {
                smoothZoomIdle = true;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves unchanged; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
