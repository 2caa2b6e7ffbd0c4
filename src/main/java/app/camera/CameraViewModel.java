/*
 * Holds the camera screen's state for one inspection and drives a CameraController. start loads
 * the inspection on the IO dispatcher, applySettings opens the camera with the selected
 * CameraInfoWrapper and the saved preferences, and takePicture checks the capture block, the
 * countdown and the camera state before asking the controller to capture. The controller calls
 * back through CameraListener: onStateChanged stamps a shared CaptureTimings object, which
 * onPhotoCaptured hands on when it saves the image and its thumbnail. Results reach the UI through
 * MutableLiveData fields, most of them written with setValue, so those paths must run on the main
 * thread.
 */
package app.camera;

import android.app.Application;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsLogger;
import app.errors.CameraException;
import app.photo.AspectRatio;
import app.photo.CaptureTimings;
import app.photo.GpsStatus;
import app.photo.LocationProvider;
import app.photo.LocationStatusListener;
import app.photo.PhotoWriter;
import app.inspections.store.AppPreferences;
import app.inspections.store.FileLocator;
import app.inspections.store.Orientation;
import app.inspections.store.PhotoSize;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import database.dao.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

/**
 * Serves as both the controller's CameraListener and the location provider's
 * LocationStatusListener; startSession registers both, not the constructor.
 */
public final class CameraViewModel
        extends AndroidViewModel
        implements CameraListener, LocationStatusListener {

    private final MutableLiveData<InspectionW> inspection = new MutableLiveData();
    private final MutableLiveData<CameraState> cameraState = new MutableLiveData();
    private final MutableLiveData<CaptureTimings> capturedResult = new MutableLiveData();
    private final MutableLiveData<Exception> errors = new MutableLiveData();
    private final MutableLiveData<String> details = new MutableLiveData();
    private final MutableLiveData<Boolean> warnings = new MutableLiveData();
    private final MutableLiveData<Bitmap> imageCount = new MutableLiveData();
    private final MutableLiveData<Integer> shutterEnabled = new MutableLiveData();
    private final MutableLiveData<FlashMode> flashModeData = new MutableLiveData();
    /**
     * Countdown length in one-second timer ticks; cycleCountdown steps it through 0, 2, 5 and 10.
     * It starts at 0, so takePicture shoots at once until the countdown is changed.
     */
    private final MutableLiveData<Integer> countdownTarget = new MutableLiveData(0);
    /**
     * Copies each new target into countdownRemaining, so changing the countdown length also resets
     * what is left of it.
     */
    private final Observer<Integer> countdownObserver = countdownListener -> setCountdownValue(this, countdownListener);
    /**
     * Ticks left before a delayed shot; takePicture starts the delay only while this is above 0.
     */
    private final MutableLiveData<Integer> countdownRemaining = new MutableLiveData(0);
    private final MutableLiveData<FocusMode> focusModeData = new MutableLiveData();
    private final MutableLiveData<Float> zoomData = new MutableLiveData();
    private final MutableLiveData<Float> zoomRatioData = new MutableLiveData();
    /**
     * True only when manual mode is on and the loaded inspection blocks face-up/down photos; it is
     * ORed with orientationMismatch into canCaptureData.
     */
    private boolean torchActive;
    private PhotoOrientation orientation;
    /**
     * True when no orientation is set or the orientation doesn't support the inspection's aspect
     * mode.
     */
    private boolean orientationMismatch;
    private Account account;
    private int cameraId;
    private String softwareTag = "";
    /**
     * Guards against a second session start; once set by startSession, it stays set for the life
     * of the view model.
     */
    private boolean started;
    /**
     * Default thumbnail target of 80 by 80 with any orientation, until setThumbnailSize replaces
     * it.
     */
    private PhotoSize thumbnailSize = new PhotoSize(80, 80, Orientation.ANY);
    private List<ImageLabelW> sizes = CollectionsKt.emptyList();
    private CameraController cameraController = new CameraController();
    /**
     * Computed once on the first getSizeList call, which the constructor makes.
     */
    private final Lazy sizeListLazy = LazyKt.lazy(new EnabledItemsSupplier(this));
    private MutableLiveData<Integer> selectedSizeIndex = new MutableLiveData();
    /**
     * Boolean computed once on the first isFlashSupported call.
     */
    private final Lazy flashSupportedLazy = LazyKt.lazy(new RecordingAccessCheck(this));
    /**
     * Number computed once, on the first capture that reads getJpegQuality.
     */
    private final Lazy jpegQuality = LazyKt.lazy(new QualityProvider(this));
    /**
     * TRUE blocks capture, because takePicture returns at once while it holds TRUE.
     * updateOrientation and setTorchOverride both recompute it as orientationMismatch OR
     * torchActive.
     */
    private final MutableLiveData<Boolean> canCaptureData = new MutableLiveData(Boolean.FALSE);
    private final LocationProvider locationProvider;
    private final MutableLiveData<GpsStatus> locationStatusData = new MutableLiveData();
    private final PhotoWriter photoSaver;
    private final ImageProcessor thumbnailGenerator;
    /**
     * Replaced on each FOCUSING state, then marked by later state changes and by onPhotoCaptured.
     */
    private CaptureTimings captureState;
    /**
     * Set by startShutterDelay and cleared by cancelShutterDelay; isShutterDelayActive reports
     * whether it is set.
     */
    private TimerTask shutterDelayTask;
    /**
     * May hold an entry not in getSizeList, because selectSize stores whatever it is given.
     */
    private CameraInfoWrapper selectedSize;
    /**
     * Kept even when the label changes; getActiveNote decides whether a capture uses it.
     */
    private String note;
    private final float swipeDistanceX = 40F;
    private final float swipeDistanceY = 40F;
    private ImageLabelW imageLabel;
    private AppPreferences settings;
    private boolean manualMode;

    public static final LorveDexDefaults Companion = new LorveDexDefaults(null);
    /**
     * Cycle order for cycleFlashMode. RED_EYE is absent, so cycling never selects it.
     */
    private static final List<FlashMode> flashModes = CollectionsKt.listOf(
            new FlashMode[]{FlashMode.AUTO, FlashMode.ON, FlashMode.OFF, FlashMode.TORCH}
    );
    /**
     * Cycle order for cycleFocusMode, filtered against the controller's supported modes on each
     * call.
     */
    private static final List<FocusMode> focusModes = CollectionsKt.listOf(
            new FocusMode[]{FocusMode.EDOF, FocusMode.CONTINUOUS, FocusMode.AUTO, FocusMode.FIXED, FocusMode.INFINITY, FocusMode.MACRO}
    );

    public CameraViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.locationProvider = new LocationProvider(application, 900, 500);
        this.photoSaver = new PhotoWriter();
        this.thumbnailGenerator = new ImageProcessor();
        this.captureState = new CaptureTimings();
        // This first getSizeList call computes the lazy list. An empty list selects null and
        // leaves selectedSizeIndex unset.
        selectSize((CameraInfoWrapper) CollectionsKt.firstOrNull(getSizeList()));
        // observeForever has no lifecycle owner, so onCleared must remove this observer or the
        // LiveData keeps referencing it.
        this.countdownTarget.observeForever(countdownObserver);
    }



    /**
     * Cancels the pending countdown task if there is one, then clears the reference so
     * isShutterDelayActive turns false. With no task set, it only clears the reference.
     */
    final void cancelShutterDelay() {
        TimerTask task = this.shutterDelayTask;
        if (task != null) {
            task.cancel();
        }
        this.shutterDelayTask = null;
    }

    private final void updateOrientation(PhotoOrientation orientation) {
        this.orientation = orientation;
        // A mismatch exists when no orientation is given or the orientation doesn't support
        // getAspectMode, which is ANY with no inspection loaded. For example, a null orientation
        // gives mismatch true and so blocks capture.
        boolean mismatch = this.orientationMismatch = !(orientation != null && orientation.supportsPreference(getAspectMode()));
        canCaptureData.setValue(mismatch || torchActive);
    }

    /**
     * Stores the entry even when it is missing from the list. selectedSizeIndex changes only for
     * entries found, so a null or unknown entry keeps the old index.
     */
    private final void selectSize(CameraInfoWrapper selected) {
        this.selectedSize = selected;
        int index = CollectionsKt.indexOf(getSizeList(), selected);
        if (index != -1) {
            this.selectedSizeIndex.setValue(Integer.valueOf(index));
        }
    }

    /**
     * Body of countdownObserver, which mirrors each new countdown target into countdownRemaining.
     */
    private static final void setCountdownValue(CameraViewModel viewModel, int value) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.countdownRemaining.setValue(Integer.valueOf(value));
    }

    private final int getJpegQuality() {
        return ((Number) jpegQuality.getValue()).intValue();
    }

    public final MutableLiveData<Integer> getCountdownRemaining() {
        return this.countdownRemaining;
    }

    @Override
    public void onPhotoCaptured(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        InspectionW inspection = (InspectionW) this.inspection.getValue();
        // With no inspection loaded, the captured bytes are dropped without reporting an error.
        if (inspection == null) {
            return;
        }
        ImageLabelW label = this.imageLabel;
        Location location = getLocation();
        // The note is passed only for the other label (see getActiveNote). A null image also drops
        // the capture silently.
        InspectionImageW image = inspection.createLabeledImage(label, getActiveNote());
        if (image == null) {
            return;
        }
        // Without a location fix, the image keeps the location it was created with.
        if (location != null) {
            image.updateLocation(location);
        }
        // The controller's reset delay is stored with the capture timings.
        this.captureState.setResetDelay(this.cameraController.getResetDelay());
        // Saving and thumbnail generation report back through their callbacks. Only exceptions
        // thrown synchronously by either call reach the catch, which deletes the image's file and
        // publishes the exception on errors.
        try {
            File file = image.getFile();
            this.photoSaver.saveImageData(data, file, inspection.getStatus(), getJpegQuality(), this.softwareTag, location, this.captureState, String.valueOf(this.cameraController.getFocusMode()), new SaveImageCallback(image, this, inspection));
            this.thumbnailGenerator.processImage(data, this.thumbnailSize, new BitmapHandler(this));
        } catch (Exception e) {
            image.deleteFile();
            this.errors.setValue(e);
        }
    }

    /**
     * Falls back to ANY when no inspection is loaded or the inspection has no photo orientation.
     */
    public final Orientation getAspectMode() {
        InspectionW inspection = (InspectionW) this.inspection.getValue();
        Orientation aspect;
        if (inspection != null) {
            aspect = inspection.getPhotoOrientation();
            if (aspect != null) {
                return aspect;
            }
        }
        aspect = Orientation.ANY;
        return aspect;
    }

    public final List<ImageLabelW> getSizes() {
        return this.sizes;
    }

    public final void setSizes(List<ImageLabelW> sizes) {
        this.sizes = sizes;
    }

    public final void setAccount(Account account) {
        this.account = account;
    }

    static CameraController getCameraController(CameraViewModel viewModel) {
        return viewModel.cameraController;
    }

    public final MutableLiveData<Integer> getSelectedSizeIndex() {
        return this.selectedSizeIndex;
    }

    public final ImageLabelW getImageLabel() {
        return this.imageLabel;
    }

    public final AppPreferences getSettings() {
        return this.settings;
    }

    public final MutableLiveData<Bitmap> getImageCount() {
        return this.imageCount;
    }

    public final MutableLiveData<Integer> getCountdownTarget() {
        return this.countdownTarget;
    }

    public final MutableLiveData<Float> getZoomRatioData() {
        return this.zoomRatioData;
    }

    @Override
    public void onDetailsChanged(String details) {
        Intrinsics.checkNotNullParameter(details, "details");
        this.details.setValue(details);
    }

    /**
     * Steps the controller's exposure compensation up one increment. The new EV is published on
     * zoomData only if it changed, so a call that leaves the value unchanged sends no update.
     */
    public final void zoomIn() {
        float before = this.cameraController.getExposureCompensationEv();
        this.cameraController.incrementExposure();
        float after = this.cameraController.getExposureCompensationEv();
        if (after != before) {
            this.zoomData.setValue(Float.valueOf(after));
        }
    }

    public final void applySettings() {
        CameraInfoWrapper selected = this.selectedSize;
        // Both a selected entry and a loaded inspection are required, so calling this before the
        // inspection loads opens nothing.
        if (selected == null) {
            return;
        }
        InspectionW inspection = (InspectionW) this.inspection.getValue();
        if (inspection == null) {
            return;
        }
        PhotoOrientation current = this.orientation;
        // Opens with PORTRAIT's degrees until setOrientation supplies an orientation; the camera
        // setting comes from the inspection's status.
        this.cameraController.open(selected, this.cameraId, (current == null ? PhotoOrientation.PORTRAIT : current).getDegrees(), inspection.getStatus().getCameraSetting());
        AppPreferences prefs = this.settings;
        // Settings exist only after start, so before then the controller keeps its own flash and
        // focus defaults.
        if (prefs != null) {
            this.cameraController.setShutterSoundEnabled(prefs.isCameraShutterSoundEnabled());
            this.cameraController.setResetDelay(prefs.getCameraResetDelay());
            this.cameraController.setReconnectOnResume(prefs.isCameraReconnectBeforeReset());
            this.cameraController.setFlashMode(prefs.getCameraLastSelectedFlashMode());
            // The preference order depends on the EDOF setting. For example, supported modes
            // {AUTO, FIXED} with EDOF preferred skip EDOF and CONTINUOUS and select AUTO; if none
            // of the three is supported, the focus mode becomes null.
            List<FocusMode> preference = prefs.isCameraPreferEdofFocus() ? CollectionsKt.listOf(new FocusMode[]{FocusMode.EDOF, FocusMode.CONTINUOUS, FocusMode.AUTO}) : CollectionsKt.listOf(new FocusMode[]{FocusMode.CONTINUOUS, FocusMode.AUTO, FocusMode.EDOF});
            // Pick the first preferred focus mode the camera supports, or none
            Iterator iterator = preference.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    FocusMode focus = (FocusMode) iterator.next();
                    if (!this.cameraController.getSupportedFocusModes2().contains(focus)) {
                        continue;
                    }
                    this.cameraController.setFocusMode(focus);
                    break;
                }
                this.cameraController.setFocusMode(null);
                break;
            }
        }
        // Publishes the modes read back from the controller rather than the requested ones, so the
        // UI shows the controller's own values.
        this.flashModeData.setValue(this.cameraController.getFlashMode());
        this.focusModeData.setValue(this.cameraController.getFocusMode());
        new AnalyticsLogger().logLorveDexFocusInfo(getApplication(), selected.getId(), this.cameraController.getSupportedFocusModes2(), this.cameraController.getFocusMode());
    }

    public final boolean isReady() {
        return this.cameraState.getValue() == CameraState.READY;
    }

    public final boolean isTorchActive() {
        return this.torchActive;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.countdownTarget.removeObserver(this.countdownObserver);
    }

    public final boolean isOrientationMismatch() {
        return this.orientationMismatch;
    }

    public final boolean isFlashSupported() {
        return ((Boolean) this.flashSupportedLazy.getValue());
    }

    public final MutableLiveData<Boolean> getCanCaptureData() {
        return this.canCaptureData;
    }

    public final boolean isShutterDelayActive() {
        return this.shutterDelayTask != null;
    }

    public final boolean isCameraOpen() {
        return this.cameraController.isZoomSupported();
    }

    /**
     * Ignored after the first session start; queryId becomes the camera id.
     */
    public final void start(Bundle extras, AppDatabase daoProvider, FileLocator fileProvider, long inspectionId, int queryId, AppPreferences settings, String softwareTag) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(softwareTag, "softwareTag");
        if (!this.started) {
            startSession(daoProvider, fileProvider, inspectionId, queryId, settings, softwareTag);
        }
    }

    private final void startSession(AppDatabase daoProvider, FileLocator fileProvider, long inspectionId, int cameraIndex, AppPreferences settings, String softwareTag) {
        if (this.started) {
            return;
        }
        // Set before any other work, so a repeated call returns early.
        this.started = true;
        this.cameraId = cameraIndex;
        this.settings = settings;
        this.softwareTag = softwareTag;
        this.locationProvider.addObserver(this);
        this.cameraController.setListener(this);
        this.cameraController.setResetDelay(settings.getCameraResetDelay());
        // Restores the last selected size; an out-of-range saved index keeps the current size.
        CameraInfoWrapper saved = (CameraInfoWrapper) CollectionsKt.getOrNull(getSizeList(), settings.getCameraLastSelectedCameraIndex());
        selectSize(saved != null ? saved : this.selectedSize);
        // viewModelScope cancels the loader if the view model is cleared first. The load runs on
        // the IO dispatcher, keeping database work off the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InspectionLoader(this, daoProvider, fileProvider, inspectionId, settings));
    }

    private final void startShutterDelay() {
        // Non-daemon timer thread. The task first runs one second after scheduling and then every
        // second.
        Timer timer = new Timer("ShutterDelayTimer", false);
        CountdownTask task;
        CountdownTask task1 = task = new CountdownTask(this);
        timer.schedule(task, 1000L, 1000L);
        this.shutterDelayTask = task1;
        // Remaining restarts from the full target. checkNotNull throws NullPointerException if the
        // target was set to null.
        Object target = this.countdownTarget.getValue();
        Intrinsics.checkNotNull(target);
        this.countdownRemaining.setValue((Integer) target);
    }

    public final void setOrientation(PhotoOrientation orientation) {
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        // Recomputes the capture block first, then rotates the controller to the orientation's
        // degrees.
        updateOrientation(orientation);
        this.cameraController.updateOrientation(orientation.getDegrees());
    }

    /**
     * Stops any pending countdown and restores the full target; for example, target 5 with 2 ticks
     * left goes back to 5.
     */
    public final void resetCountdown() {
        cancelShutterDelay();
        this.countdownRemaining.setValue(this.countdownTarget.getValue());
    }

    public final void setZoomLevel(int zoomLevel) {
        this.cameraController.setZoom(zoomLevel);
    }

    public final void setTorchOverride(boolean torchOverride) {
        this.manualMode = torchOverride;
        InspectionW inspection = (InspectionW) this.inspection.getValue();
        boolean result = true;
        // The block flag is 1 only when a loaded inspection blocks face-up/down photos, so with no
        // inspection torchActive stays false.
        int block = inspection != null && inspection.getBlockFaceUpDownPhoto() ? 1 : 0;
        boolean torch;
        if (manualMode && block != 0) {
            torch = true;
        } else {
            torch = false;
        }
        this.torchActive = torch;
        // Uses the same rule as updateOrientation: capture is blocked (TRUE) when either flag is
        // set. For example, mismatch false with torch true gives TRUE.
        this.canCaptureData.setValue(!orientationMismatch && !torch ? false : result);
    }

    public final void cycleFlashMode() {
        List supported = this.cameraController.getSupportedFlashModes2();
        List available = new ArrayList<>();
        // Keeps the fixed cycle order while dropping any mode the controller doesn't support.
        for (Object filterTo : (Iterable<? extends FlashMode>) flashModes) {
            Object candidate;
            Object value = candidate = filterTo;
            if (supported.contains((FlashMode)candidate)) {
                available.add(value);
            }
        }
        // With no usable mode, null is published and the controller is left unchanged.
        if (available.isEmpty()) {
            this.flashModeData.setValue(null);
            return;
        }
        // indexOf gives -1 for a null or unlisted current mode, so the cycle restarts at the first
        // entry. For example, available [AUTO, OFF] with OFF current gives (1+1)%2 = 0, which is
        // AUTO.
        int index = (CollectionsKt.indexOf(available, (FlashMode) this.flashModeData.getValue()) + 1) % available.size();
        this.cameraController.setFlashMode((FlashMode) available.get(index));
        // Reads the mode back, so both the LiveData and the saved preference hold what the
        // controller reports.
        FlashMode mode = this.cameraController.getFlashMode();
        this.flashModeData.setValue(mode);
        AppPreferences prefs = this.settings;
        if (prefs != null) {
            prefs.setCameraLastSelectedFlashMode(mode);
        }
    }

    public final void cycleFocusMode() {
        List supported = this.cameraController.getSupportedFocusModes2();
        List available = new ArrayList<>();
        for (Object filterTo : (Iterable<? extends FocusMode>) focusModes) {
            Object candidate;
            Object value = candidate = filterTo;
            if (supported.contains((FocusMode)candidate)) {
                available.add(value);
            }
        }
        if (available.isEmpty()) {
            this.focusModeData.setValue(null);
            return;
        }
        // Wraps around in the same way as flash: available [CONTINUOUS, AUTO, MACRO] with MACRO
        // current gives (2+1)%3 = 0, which is CONTINUOUS.
        int index = (CollectionsKt.indexOf(available, (FocusMode) this.focusModeData.getValue()) + 1) % available.size();
        this.cameraController.setFocusMode((FocusMode) available.get(index));
        FocusMode mode = this.cameraController.getFocusMode();
        this.focusModeData.setValue(mode);
        AppPreferences prefs = this.settings;
        if (prefs != null) {
            prefs.setCameraLastSelectedFocusMode(mode);
        }
    }

    public final void cycleSize() {
        Collection scanCapacity = (Collection) getSizeList();
        int capacity = scanCapacity.size();
        // With zero or one entry, there is nothing to switch to.
        if (capacity < 2) {
            return;
        }
        // An unlisted selection gives -1 + 1 = 0. With three entries, the third one selected wraps
        // to index 0.
        int index = (CollectionsKt.indexOf(getSizeList(), this.selectedSize) + 1) % capacity;
        // The open camera is closed before applySettings reopens it with the new entry.
        stopPreview();
        selectSize((CameraInfoWrapper) getSizeList().get(index));
        applySettings();
        AppPreferences prefs = this.settings;
        if (prefs != null) {
            // This saved index is the one startSession restores on the next start.
            prefs.setCameraLastSelectedCameraIndex(index);
        }
    }

    public final void cycleCountdown() {
        MutableLiveData target = this.countdownTarget;
        Integer integer = (Integer) target.getValue();
        // Steps 0, 2, 5, 10 and back to 0; null or any other value also resets to 0. The forever
        // observer then copies the new target into countdownRemaining.
        target.setValue(integer != null && integer == 0 ? 2 : integer != null && integer == 2 ? 5 : integer != null && integer == 5 ? 10 : 0);
    }

    public final void zoomOut() {
        float before = this.cameraController.getExposureCompensationEv();
        this.cameraController.decrementExposure();
        float after = this.cameraController.getExposureCompensationEv();
        if (after != before) {
            this.zoomData.setValue(Float.valueOf(after));
        }
    }

    /**
     * The note is persisted only once start has supplied settings.
     */
    public final void setNote(String note) {
        this.note = note;
        AppPreferences prefs = this.settings;
        if (prefs != null) {
            prefs.setCameraLastOtherLabelText(note);
        }
    }

    public final void stopPreview() {
        this.cameraController.close();
    }

    /**
     * Runs autoFocus(false) only while READY; an exception from it is published on errors instead
     * of being thrown.
     */
    public final void unlockFocus() {
        if (this.cameraState.getValue() == CameraState.READY) {
            try {
                if (false) {
                    throw (CameraException)null;
                }
                this.cameraController.autoFocus(false);
            } catch (CameraException e) {
                this.errors.setValue(e);
            }
        }
    }

    public final void setImageLabel(ImageLabelW label) {
        this.imageLabel = label;
        AppPreferences prefs = this.settings;
        if (prefs != null) {
            // A null label clears the saved label id.
            prefs.setCameraLastSelectedLabelId(label != null ? Integer.valueOf(label.getLabelId()) : null);
        }
    }

    @Override
    public void onGpsStatusChanged(GpsStatus locationStatus) {
        Intrinsics.checkNotNullParameter(locationStatus, "locationStatus");
        // Uses postValue, unlike the other setters, so it may be called off the main thread.
        // Several posts made before the main thread runs can collapse into the last one.
        this.locationStatusData.postValue(locationStatus);
    }

    public final void setThumbnailSize(PhotoSize size) {
        Intrinsics.checkNotNullParameter(size, "<set-?>");
        this.thumbnailSize = size;
    }

    public final List<CameraInfoWrapper> getSizeList() {
        return (List) this.sizeListLazy.getValue();
    }

    /**
     * Any IOException from starting the preview propagates to the caller.
     */
    public final void setPreviewSurface(SurfaceHolder surfaceHolder) throws IOException {
        Intrinsics.checkNotNullParameter(surfaceHolder, "surfaceHolder");
        this.cameraController.startPreview(surfaceHolder);
    }

    @Override
    public void onStateChanged(CameraState oldState, CameraState newState) {
        Intrinsics.checkNotNullParameter(oldState, "oldState");
        Intrinsics.checkNotNullParameter(newState, "newState");
        // Observers see the new state before the timing marks for it are recorded.
        this.cameraState.setValue(newState);
        switch (newState) {
            case FOCUSING:
                // A fresh timing object is made on each FOCUSING entry. Later states and
                // onPhotoCaptured mark this same object until the next FOCUSING.
                this.captureState = new CaptureTimings();
                this.captureState.reset();
                break;
            case RESETTING:
                this.captureState.markProcess();
                break;
            case PROCESSING:
                this.captureState.markShutter();
                break;
            case CAPTURING:
                this.captureState.markFocus();
                break;
            case READY:
                this.captureState.markEnd();
                // capturedResult publishes only captures that fail the timeout check; all others
                // end without an update.
                if (this.captureState.isOverTimeout()) {
                    this.capturedResult.setValue(this.captureState);
                    break;
                }
                break;
            // Any other state is only published, with no timing mark.
            default:
        }
    }

    public final MutableLiveData<String> getDetails() {
        return this.details;
    }

    public final void startLocation() {
        this.locationProvider.startTracking();
    }

    public final MutableLiveData<CaptureTimings> getCapturedResult() {
        return this.capturedResult;
    }

    public final void stopLocation() {
        this.locationProvider.stopTracking();
    }

    public final MutableLiveData<Exception> getErrors() {
        return this.errors;
    }

    public final void takePicture() {
        // TRUE means capture is blocked by an orientation mismatch or the torch override.
        if (Intrinsics.areEqual(this.canCaptureData.getValue(), Boolean.TRUE)) {
            return;
        }
        Object countdown = this.countdownRemaining.getValue();
        // Remaining starts at 0 and mirrors the target, so this check fails only if null was set
        // on it directly.
        Intrinsics.checkNotNull(countdown);
        // A positive countdown schedules the delay instead of shooting; for example, target 5
        // leaves remaining at 5 and starts the timer.
        if (((Number) countdown).intValue() > 0) {
            startShutterDelay();
            return;
        }
        // Capture is allowed while READY or already FOCUSING. Other states ignore the request
        // without an error.
        if (this.cameraState.getValue() == CameraState.READY || this.cameraState.getValue() == CameraState.FOCUSING) {
            try {
                this.cameraController.prepareAndCapture();
            } catch (CameraException e) {
                this.errors.setValue(e);
            }
        }
    }

    public final MutableLiveData<CameraState> getCameraState() {
        return this.cameraState;
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.errors.setValue(exception);
    }

    public final MutableLiveData<Boolean> getWarnings() {
        return this.warnings;
    }

    @Override
    public void onZoomChanged(float zoom) {
        // The controller's zoom ratio goes to zoomRatioData, while zoomData carries the exposure
        // values from zoomIn and zoomOut.
        this.zoomRatioData.setValue(Float.valueOf(zoom));
    }

    public final PhotoOrientation getOrientation() {
        return this.orientation;
    }

    public final MutableLiveData<Float> getZoomData() {
        return this.zoomData;
    }

    public final MutableLiveData<FlashMode> getFlashModeData() {
        return this.flashModeData;
    }

    /**
     * Individual fixes are ignored, because onPhotoCaptured asks the provider for its best
     * location at capture time.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    public final MutableLiveData<FocusMode> getFocusModeData() {
        return this.focusModeData;
    }

    public final MutableLiveData<InspectionW> getInspectionData() {
        return this.inspection;
    }

    public final Location getLocation() {
        return locationProvider.getBestLocation();
    }

    public final MutableLiveData<GpsStatus> getLocationStatusData() {
        return this.locationStatusData;
    }

    public final int getMaxZoom() {
        return this.cameraController.getMaxZoom();
    }

    public final Set<Integer> getImageLabels() {
        InspectionW inspection = (InspectionW) this.inspection.getValue();
        if (inspection == null) {
            return SetsKt.emptySet();
        }
        // Duplicate ids collapse into one in the set.
        Set<Integer> labels = CollectionsKt.toSet(inspection.getLabelIdsNeedingPhotos());
        return labels;
    }

    public final String getActiveNote() {
        ImageLabelW label = this.imageLabel;
        // Null unless a label is selected and it is the other label; for example, a typed note
        // followed by choosing a normal label returns null.
        return (label != null && label.isOtherLabel() ? 1 : 0) != 0 ? this.note : null;
    }

    public final MutableLiveData<Integer> getShutterEnabled() {
        return this.shutterEnabled;
    }

    public final Float getPreviewAspectRatio() {
        // Returns the preview size's ratio, or null when no preview size is set.
        AspectRatio ratio = this.cameraController.getPreviewSize();
        return ratio != null ? Float.valueOf(ratio.ratio()) : null;
    }
}
