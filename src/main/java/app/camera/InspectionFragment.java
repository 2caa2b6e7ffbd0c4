/*
 * Drives a camera capture screen: a fragment that ties together a view wrapper, a lazily created
 * view model, an orientation tracker and a speech controller. bindViewModel starts the view model
 * with database, file, preference and display-rotation inputs. It then subscribes handler objects
 * to the model's LiveData streams, so state, flash, focus, countdown, zoom and error changes flow
 * back into the view wrapper. User, sensor and speech events arrive through the listener
 * interfaces and are forwarded to the view model; results, errors and label changes go to the host
 * activity when it implements CaptureCallback. Starting the preview needs the fragment at least
 * STARTED, inspection data loaded and a surface holder, so several callbacks retry it through
 * isReadyToPreview.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import app.inspections.store.PhotoSize;
import app.photo.AspectRatio;
import app.photo.GpsStatus;
import app.photo.SpeechCallback;
import app.photo.SpeechController;
import app.util2.ContextExtensionsKt;
import app.errors.CameraException;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionW;
import app.inspections.store.Orientation;
import dialogs.GpsStatusDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import java.util.List;
import com.galsabex.android.activities.FunctionObserver;

public final class InspectionFragment extends androidx.fragment.app.Fragment implements CameraViewListener, OrientationCallback, SpeechCallback {
	// region: - - - - - - - - - - - - - - - - - - Constants - - - - - - - - - - - - - - - - - -

	public static final LorveDexFragmentFactory Companion = new LorveDexFragmentFactory();

	// endregion

	// region: - - - - - - - - - - - - - - - - - Data Members - - - - - - - - - - - - - - - - - -

	private final Lazy viewModel;
	/**
	 * Lazily computed on first access; getDelayMs unboxes it as a long and passes it to the view
	 * model's start call.
	 */
	private final Lazy delayMs;
	/**
	 * Turned on by handleState only while the camera is CAPTURING or PROCESSING, and off in every
	 * other state; registered in onCreate with the fragment as owner.
	 */
	private final BackPressCallback backCallback;

	/**
	 * Created in onCreate with this fragment as its listener; enabled in onResume and disabled in
	 * onPause so rotation events arrive only while the fragment is resumed.
	 */
	private OrientationTracker orientationListener;
	/**
	 * Created in onCreate and destroyed in onDestroy; methods between those two points dereference
	 * it without a null check.
	 */
	private SpeechController labelSpeechRecognizer;
	/**
	 * Location sampled at the most recent accepted shutter press; null when the view model had
	 * none.
	 */
	private Location lastLocation;

	/**
	 * Package-visible and assigned in onCreateView, so every method that touches it must run after
	 * the view exists.
	 */
	LorveDexScreen viewWrapper;

	// endregion

	// region: - - - - - - - - - - - - - - - - - Constructor - - - - - - - - - - - - - - - - - -

	public InspectionFragment() {
		viewModel = LazyKt.lazy(new InspectionViewModelInitializer(this));
		delayMs = LazyKt.lazy(new InspectionIdProvider(this));
		backCallback = new BackPressCallback();
	}

	// endregion

	// region: - - - - - - - - - - - - - - - - - Private Methods - - - - - - - - - - - - - - - - - -

	private int getDisplayRotation() {
		WindowManager windowManager = requireActivity().getWindowManager();
		int rotation = windowManager.getDefaultDisplay().getRotation();
		int degrees = 0;
		// Converts a display rotation constant (0 to 3) into degrees, for example rotation 2 gives
		// 180; any value outside 0 to 3 leaves degrees at 0.
		if (rotation != 0) {
			degrees = rotation != 1 ? (rotation != 2 ? (rotation != 3 ? degrees : 270) : 180) : 90;
		}
		return degrees;
	}

	private boolean isReadyToPreview() {
		// All three must hold: lifecycle at least STARTED, inspection data loaded and a surface
		// holder present; if any is missing, callers skip starting the preview and rely on a later
		// callback to retry.
		return (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) && getViewModel().getInspectionData().getValue() != null && viewWrapper.getSurfaceHolder() != null);
	}

	private long getDelayMs() {
		return ((Number) delayMs.getValue()).longValue();
	}

	private CameraViewModel getViewModel() {
		return (CameraViewModel) viewModel.getValue();
	}

	private void bindViewModel(Bundle state) {
		Context context = requireContext().getApplicationContext();
		// create database service
		org.kroz.activerecord.a_2 databaseConnection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
		DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(databaseConnection);
		AppFileLocator fileLocator = new AppFileLocator(context);
		AppPreferences preferences = (AppPreferences) AppPreferences.Companion.getInstance(context);
		// launch the controller component
		getViewModel().start(state, daoProvider, fileLocator, getDelayMs(), getDisplayRotation(), preferences, ContextExtensionsKt.getAppLabel(context));
		CameraViewModel vm = getViewModel();
		// init the thumbnail size from the previous photo view
		LorveDexScreen wrapper = viewWrapper;
		AspectRatio w = wrapper.getPreviousPhotoSize();
		// Seeds the thumbnail size from the previous-photo view's width and height, with no
		// orientation constraint.
		vm.setThumbnailSize(new PhotoSize(w.getWidth(), w.getHeight(), Orientation.ANY));
		// map events from models to views
		getViewModel().getInspectionData().observe(getViewLifecycleOwner(), new FunctionObserver(new InspectionSelectedHandler(this)));
		getViewModel().getSelectedSizeIndex().observe(getViewLifecycleOwner(), new FunctionObserver(new ZoomLevelHandler(this)));
		getViewModel().getCameraState().observe(getViewLifecycleOwner(), new FunctionObserver(new CameraStateHandler(this)));
		getViewModel().getFlashModeData().observe(getViewLifecycleOwner(), new FunctionObserver(new FlashModeHandler(this)));
		getViewModel().getCountdownTarget().observe(getViewLifecycleOwner(), new FunctionObserver(new ZoomLambda(this)));
		getViewModel().getCountdownRemaining().observe(getViewLifecycleOwner(), new FunctionObserver(new ZoomLambda2(this)));
		getViewModel().getFocusModeData().observe(getViewLifecycleOwner(), new FunctionObserver(new FocusModeLambda(this)));
		getViewModel().getZoomData().observe(getViewLifecycleOwner(), new FunctionObserver(new ExposureLambda(this)));
		getViewModel().getZoomRatioData().observe(getViewLifecycleOwner(), new FunctionObserver(new ZoomTextLambda(this)));
		getViewModel().getErrors().observe(getViewLifecycleOwner(), new FunctionObserver(new ErrorHandler(this)));
		// These two handlers receive the application context instead of the fragment.
		getViewModel().getCapturedResult().observe(getViewLifecycleOwner(), new FunctionObserver(new MeasurementHandler(context)));
		getViewModel().getDetails().observe(getViewLifecycleOwner(), new FunctionObserver(new ShareDetailsHandler(context)));
		getViewModel().getWarnings().observe(getViewLifecycleOwner(), new FunctionObserver(new FinishOnFalse(this)));
		getViewModel().getImageCount().observe(getViewLifecycleOwner(), new FunctionObserver(new ThumbnailHandler(preferences, this)));
		getViewModel().getLocationStatusData().observe(getViewLifecycleOwner(), new FunctionObserver(new UpdateHandler(this)));
		getViewModel().getCanCaptureData().observe(getViewLifecycleOwner(), new FunctionObserver(new ChangedHandler(this)));
		getViewModel().getShutterEnabled().observe(getViewLifecycleOwner(), new FunctionObserver(new ResultCodeSetter(this)));
	}

	private void reportError(Exception err) {
		// Errors are dropped quietly when the activity does not implement CaptureCallback.
		CaptureCallback host = getCaptureCallback();
		if (null != host) {
			host.onError(err);
		}
	}

	private void handleState(CameraState state) {
		// Back presses are intercepted only during CAPTURING or PROCESSING; every other state
		// disables the callback.
		backCallback.setEnabled(CollectionsKt.listOf(CameraState.CAPTURING, CameraState.PROCESSING).contains(state));
		String message = null;
		switch (state) {
			case INITIALIZED:
				// On INITIALIZED the surface is attached first and then the zoom control is reset
				// to the model's maximum.
				attachSurface();
				viewWrapper.resetZoom(getViewModel().getMaxZoom());
				break;
			case FOCUSING:
				viewWrapper.disableControls();
				message = "Focusing...";
				break;
			case CAPTURING:
				viewWrapper.disableControls();
				message = "Taking picture...";
				break;
			case PROCESSING:
				viewWrapper.showShutterView();
				viewWrapper.disableControls();
				message = "Processing...";
				break;
			case ERROR:
			case RESETTING:
			case UNINITIALIZED:
				viewWrapper.disableControls();
				break;
			case READY:
				// Entering READY clears any countdown; controls come back only while the
				// inspection is under its photo limit.
				getViewModel().resetCountdown();
				InspectionW current = getViewModel().getInspectionData().getValue();
				boolean underLimit = current != null && current.isUnderPhotoLimit();
				if (underLimit) {
					viewWrapper.enableControls();
				}
				InspectionW latest = getViewModel().getInspectionData().getValue();
				// When the inspection is no longer under its photo limit, the host activity is
				// finished instead of re-enabling capture.
				boolean hasAvailable = latest != null && !latest.isUnderPhotoLimit();
				if (hasAvailable) {
					Activity parentActivity = getActivity();
					if (null != parentActivity) parentActivity.finish();
				}
				break;
		}

		// Status text is shown only when a message was set for this state and the view model
		// reports flash support.
		if (getViewModel().isFlashSupported() && null != message) {
			viewWrapper.showSettingFeedback(message);
		}
	}

	private void applyFlashMode(FlashMode mode) {
		viewWrapper.updateFlashIcon(mode);
		// Maps the mode to a case number (AUTO 1, ON 2, OFF 3, TORCH 4); any other mode gives -1,
		// so the icon still updates but no feedback text is shown.
		int resourceId = mode == FlashMode.AUTO ? 1 : mode == FlashMode.ON ? 2 : mode == FlashMode.OFF ? 3 : mode == FlashMode.TORCH ? 4 : -1;
		Integer stringId = null;
		switch (resourceId) {
			case 1:
				stringId = com.galsabex.android.R.string.flash_set_to_auto;
				break;
			case 2:
				stringId = com.galsabex.android.R.string.flash_set_to_on;
				break;
			case 3:
				stringId = com.galsabex.android.R.string.flash_set_to_off;
				break;
			case 4:
				stringId = com.galsabex.android.R.string.flash_set_to_torch;
				break;
		}

		if (null != stringId) {
			LorveDexScreen wrapper = viewWrapper;
			String tempString = getResources().getString(stringId);
			wrapper.showSettingFeedback(tempString);
		}
	}

	void onFocusModeChanged(FocusMode mode) {
		viewWrapper.updateFocusIcon(mode);
		// Uses ordinal + 1 as the case number, so ordinals 0 to 5 must stay in the order auto,
		// continuous, edof, fixed, infinity, macro; MANUAL, null or a later ordinal give no
		// feedback text.
		int resourceId = mode != null && mode != FocusMode.MANUAL ? mode.ordinal() + 1 : -1;
		Integer stringId = null;
		switch (resourceId) {
			case 1:
				stringId = com.galsabex.android.R.string.focus_set_to_auto;
				break;
			case 2:
				stringId = com.galsabex.android.R.string.focus_set_to_continuous;
				break;
			case 3:
				stringId = com.galsabex.android.R.string.focus_set_to_edof;
				break;
			case 4:
				stringId = com.galsabex.android.R.string.focus_set_to_fixed;
				break;
			case 5:
				stringId = com.galsabex.android.R.string.focus_set_to_infinity;
				break;
			case 6:
				stringId = com.galsabex.android.R.string.focus_set_to_macro;
				break;
		}

		if (null != stringId) {
			LorveDexScreen wrapper = viewWrapper;
			String tempString = getResources().getString(stringId);
			wrapper.showSettingFeedback(tempString);
		}
	}

	private void applyInspection(InspectionW data) {
		viewWrapper.showLabel(getViewModel().getImageLabel(), getViewModel().getActiveNote());
		// apply current device orientation
		OrientationTracker orientationTracker = orientationListener;
		// Falls back to PORTRAIT when there is no tracker or it has no orientation yet.
		PhotoOrientation orientation = null != orientationTracker ? orientationTracker.getOrientation() : null;
		if (orientation == null) orientation = PhotoOrientation.PORTRAIT;
		applyOrientation(orientation);
		// The location status label is visible only for inspections that require geotagged photos.
		if (data.isPhotoGeoRequired()) {
			viewWrapper.showLocationStatusLabel();
		} else {
			viewWrapper.hideLocationStatusLabel();
		}
		// set speech recognizer data
		SpeechController localRecognizer = labelSpeechRecognizer;
		// Feeds the current group's labels to speech recognition so spoken words can be matched to
		// them.
		localRecognizer.setLabels(data.getLabelsForGroup());
		// restart preview if possible
		if (isReadyToPreview()) {
			startPreview();
		}
	}

	void onZoomLevelChanged(int newValue) {
		// show countdown value
		viewWrapper.showShutterDelay(newValue);
		// start shutter animation
		if (getViewModel().isShutterDelayActive()) {
			viewWrapper.startShutterAnimation();
		}
	}

	void onTimerChanged(int newValue) {
		String feedback;
		// show timeout label
		LorveDexScreen wrapper = viewWrapper;
		// A value of 0 shows the timer-off text and hides the delay label; for example 5 uses the
		// plural resource with quantity 5 and shows the label.
		if (0 == newValue) {
			feedback = getResources().getString(com.galsabex.android.R.string.timer_off);
		} else {
			feedback = getResources().getQuantityString(com.galsabex.android.R.plurals.x_seconds, newValue, Integer.valueOf(newValue));
		}
		wrapper.showSettingFeedback(feedback);
		// update the delay label
		if (0 == newValue) {
			viewWrapper.hideShutterDelayLabel();
		} else {
			viewWrapper.showShutterDelayLabel();
		}
	}

	private void applyOrientation(PhotoOrientation newValue) {
		// The model is updated before the view so both agree on the orientation used for capture.
		getViewModel().setOrientation(newValue);
		viewWrapper.setOrientation(newValue);
		// show or hide related views
		if (newValue == PhotoOrientation.PORTRAIT) {
			// In portrait, an open label list is closed and the host is told the current label
			// with a null note.
			if (viewWrapper.isLabelListVisible()) {
				viewWrapper.hideLabelSelector();
				CaptureCallback host = getCaptureCallback();
				if (null != host) {
					host.onImageLabel(getViewModel().getImageLabel(), null);
				}
			}
		} else {
			CaptureCallback host = getCaptureCallback();
			// In other orientations the selector opens only when the host reports it is ready, and
			// the host is notified that it stopped first.
			if (null != host && host.isReady()) {
				CaptureCallback currentHost = getCaptureCallback();
				if (null != currentHost) currentHost.onStopped();
				viewWrapper.showLabelSelector(getViewModel().getSizes(), getViewModel().getImageLabel(), getViewModel().getImageLabels());
			}
		}
	}

	private void startPreview() {
		// only start if the surface and the inspection data are available
		if (!isReadyToPreview()) {
			return;
		}
		// applySettings failures are forwarded to the host instead of propagating out of lifecycle
		// callbacks.
		try {
			getViewModel().applySettings();
		} catch (Exception error) {
			reportError(error);
		}
	}

	private void attachSurface() {
		// Same preconditions as isReadyToPreview, checked one by one so each missing piece returns
		// early.
		if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
			return;
		}
		InspectionW data = getViewModel().getInspectionData().getValue();
		if (null == data) {
			return;
		}
		// attach surface
		SurfaceHolder holder = viewWrapper.getSurfaceHolder();
		if (null == holder) {
			return;
		}
		try {
			Number previewAspect = getViewModel().getPreviewAspectRatio();
			// The preview size is recomputed only when a preview size exists. The surface is
			// attached either way.
			if (previewAspect != null) {
				float value = previewAspect.floatValue();
				// Resizes the preview from the model's aspect value and the transposed ratio of
				// the inspection status.
				viewWrapper.updatePreviewSize(value, data.getStatus().transpose().ratio());
			}
			getViewModel().setPreviewSurface(holder);
		} catch (Exception error) {
			reportError(error);
		}
	}

	private void applyFilter(String note) {
		PhotoOrientation orientation = getViewModel().getOrientation();
		// A null orientation is treated as PORTRAIT, matching applyInspection and onResume.
		if (orientation == null) orientation = PhotoOrientation.PORTRAIT;
		if (orientation == PhotoOrientation.PORTRAIT) {
			CaptureCallback host = getCaptureCallback();
			// Portrait hands the label and the recognised note to the host; other orientations
			// reopen the label selector.
			if (null != host)
				host.onImageLabel(getViewModel().getImageLabel(), note);
		} else
			viewWrapper.showLabelSelector(getViewModel().getSizes(), getViewModel().getImageLabel(), getViewModel().getImageLabels());
	}

	private void releaseResources() {
		getViewModel().stopPreview();
	}

	// endregion

	// region: - - - - - - - - - - - - - - - - - User Events - - - - - - - - - - - - - - - - - -

	public final void zoomIn() {
		// Steps the zoom bar by one only when the view model is ready; zoomOut mirrors this with a
		// step of -1.
		if (getViewModel().isReady()) {
			LorveDexScreen wrapper = viewWrapper;
			int currentValue = wrapper.getZoomProgress();
			wrapper.setZoomProgress(currentValue + 1);
		}
	}

	public final void zoomOut() {
		if (getViewModel().isReady()) {
			LorveDexScreen wrapper = viewWrapper;
			int currentValue = wrapper.getZoomProgress();
			wrapper.setZoomProgress(currentValue - 1);
		}
	}

	// endregion

	// region: - - - - - - - - - - - - - - - - - Public Methods - - - - - - - - - - - - - - - - - -

	public final void showLabel(ImageLabelW newValue, String note) {
		// Updates the model first, then the on-screen label, keeping both on the same label and
		// note.
		getViewModel().setImageLabel(newValue);
		getViewModel().setNote(note);
		viewWrapper.showLabel(newValue, note);
	}

	public final void resetSession() {
		// restart focus lock cycle
		getViewModel().unlockFocus();
	}

	public final void capturePhoto() {
		getViewModel().takePicture();
	}

	public final CaptureCallback getCaptureCallback() {
		androidx.fragment.app.FragmentActivity parent = getActivity();
		// Returns null whenever the fragment is detached or the activity does not implement
		// CaptureCallback; callers must check.
		return parent instanceof CaptureCallback ? (CaptureCallback) parent : null;
	}

	/**
	 * Static bridges forward to private members so package code holding a fragment reference can
	 * reach them.
	 */
	static LorveDexScreen getViewWrapper(InspectionFragment fragment) {
		return fragment.viewWrapper;
	}

	static CameraViewModel getModel(InspectionFragment fragment) {
		return fragment.getViewModel();
	}

	static void onStateChanged(InspectionFragment fragment, CameraState state) {
		fragment.handleState(state);
	}

	static void onFlashModeChanged(InspectionFragment fragment, FlashMode mode) {
		fragment.applyFlashMode(mode);
	}

	static void onInspectionChanged(InspectionFragment fragment, InspectionW data) {
		fragment.applyInspection(data);
	}

	static void onError(InspectionFragment fragment, Exception error) {
		fragment.reportError(error);
	}

	// endregion

	// region: - - - - - - - - - - - - - - - - - - Overrides - - - - - - - - - - - - - - - - - - -

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = requireContext();
		OrientationTracker newTracker = new OrientationTracker(context);
		orientationListener = newTracker;
		// The tracker reports orientation changes back through this fragment's OrientationCallback
		// methods.
		newTracker.setListener(this);
		// hook up BACK button
		requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
		Context localContext = requireContext();
		labelSpeechRecognizer = new SpeechController(localContext, this);
		labelSpeechRecognizer.setCallback(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the speech controller created in onCreate.
		labelSpeechRecognizer.destroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding happens here rather than in onCreate because the observers need the view
		// lifecycle owner and the view wrapper.
		bindViewModel(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// stop listening for hardware rotation
		OrientationEventListener listener = orientationListener;
		if (listener != null) {
			listener.disable();
		}
		// Stops the preview and location updates that onResume starts, so neither runs while the
		// fragment is paused.
		releaseResources();
		getViewModel().stopLocation();
	}

	@Override
	public void onResume() {
		super.onResume();
		OrientationEventListener listener = orientationListener;
		if (listener != null) {
			listener.enable();
		}
		OrientationTracker localTracker = orientationListener;
		PhotoOrientation orientation = null != localTracker ? localTracker.getOrientation() : null;
		if (orientation == null) orientation = PhotoOrientation.PORTRAIT;
		// Reapplies the current device orientation, defaulting to PORTRAIT, because rotation
		// events were ignored while paused.
		applyOrientation(orientation);
		getViewModel().startLocation();
		// restart capture
		if (isReadyToPreview()) {
			startPreview();
		}
		// hide timer control unless enabled in settings
		AppPreferences state = getViewModel().getSettings();
		// The timer button shows only when settings exist and enable it.
		boolean timerVisible = null != state && state.isCameraTimerButtonVisible();
		if (timerVisible)
			viewWrapper.showTimerControl();
		else
			viewWrapper.hideTimerControl();
		// Microphone state: UNAVAILABLE without recognition support, DISABLED without audio
		// permission, otherwise ACTIVE or INACTIVE depending on whether it is listening.
		viewWrapper.setMicrophoneState(labelSpeechRecognizer.isRecognitionAvailable()
				? labelSpeechRecognizer.hasAudioPermission()
					? labelSpeechRecognizer.isListening() ? LocationAvailability.ACTIVE : LocationAvailability.INACTIVE
						: LocationAvailability.DISABLED
						: LocationAvailability.UNAVAILABLE
		);
	}

	@Override
	public void onStart() {
		super.onStart();
		Context context = requireContext();
		AppPreferences preferences = (AppPreferences) AppPreferences.Companion.getInstance(context);
		// show the tutorial only once
		if (!preferences.isCameraDidShowTutorialV1()) {
			CaptureCallback host = getCaptureCallback();
			if (null != host) {
				host.onCancelled();
			}
			preferences.setCameraDidShowTutorialV1(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// create and apply root view
		Resources res = getResources();
		viewWrapper = new LorveDexScreen(inflater, res, container);
		viewWrapper.register(this);
		// Controls start disabled and are enabled by handleState once the camera reaches READY
		// under the photo limit.
		viewWrapper.disableControls();
		// populate field data
		viewWrapper.setCameraCount(getViewModel().getSizeList().size());
		// connect back button to the view
		androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
		androidx.lifecycle.LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
		LorveDexScreen wrapper = viewWrapper;
		// The wrapper's back callback is tied to the view lifecycle, so it is removed with the
		// view.
		onBackPressedDispatcher.addCallback(lifecycleOwner, wrapper.getBackPressedCallback());
		LorveDexScreen wrapper2 = viewWrapper;
		return wrapper2.getRootView();
	}

	@Override
	public void onBackPressed() {
		getViewModel().cycleCountdown();
	}

	@Override
	public void onCaptureFinished() {
		InspectionW data = getViewModel().getInspectionData().getValue();
		if (null == data) {
			return;
		}
		// Passes the host all images, the index of the last one and the label ids still needing
		// photos; for example 3 images give index 2, and an empty list gives -1.
		int[] incompleteLabels = CollectionsKt.toIntArray(data.getLabelIdsNeedingPhotos());
		List images = data.getImages();
		CaptureCallback host = getCaptureCallback();
		if (null != host) {
			host.onResult(images, images.size() - 1, incompleteLabels);
		}
		viewWrapper.setPreviousPhoto(null);
	}

	@Override
	public void onCaptureStarted() {
		// A shutter press during a running delay cancels the countdown instead of taking a photo.
		if (getViewModel().isShutterDelayActive()) {
			// user pressed shutter button while delay processing
			// reset the timer
			getViewModel().resetCountdown();
			return;
		}
		CameraState state = getViewModel().getCameraState().getValue();
		// Capture proceeds only in READY or FOCUSING.
		boolean available = state != null && state == CameraState.READY || state == CameraState.FOCUSING;
		if (available) {
			Location mostRecentLocation = getViewModel().getLocation();
			lastLocation = mostRecentLocation;
			// Without a location fix, an inspection that requires geotagging does not capture; the
			// host's onStarted is called instead.
			if (null == mostRecentLocation) {
				InspectionW data = getViewModel().getInspectionData().getValue();
				if (data != null && data.isPhotoGeoRequired()) {
					CaptureCallback host = getCaptureCallback();
					if (null != host) {
						host.onStarted();
					}
					return;
				}
			}
			try {
				getViewModel().takePicture();
			} catch (CameraException error) {
				reportError(error);
			}
		}
	}

	@Override
	public void onCameraClosed() {
		releaseResources();
	}

	@Override
	public void onCameraOpened() {
		getViewModel().cycleFlashMode();
	}

	@Override
	public void onExposureChanged(int newValue) {
		// Input is forwarded to the zoom level only while the camera is open.
		if (getViewModel().isCameraOpen()) getViewModel().setZoomLevel(newValue);
	}

	@Override
	public void onFocusLocked() {
		getViewModel().cycleSize();
	}

	@Override
	public void onFocusUnlocked() {
		// toggle speech recognition
		SpeechController localRecognizer = labelSpeechRecognizer;
		// Each call toggles speech recognition between listening and stopped.
		if (localRecognizer.isListening()) {
			labelSpeechRecognizer.stopListening();
		} else {
			labelSpeechRecognizer.startListening();
		}
	}

	@Override
	public void onImageLabelSelected(ImageLabelW newValue) {
		getViewModel().setImageLabel(newValue);
		// A label picked from the selector clears any spoken note, then the selector closes.
		getViewModel().setNote(null);
		viewWrapper.showLabel(newValue, null);
		viewWrapper.hideLabelSelector();
	}

	@Override
	public void onRelease() {
		getViewModel().cycleFocusMode();
	}

	public void onShutterReleased() {
		onCaptureStarted();
	}

	@Override
	public void onTouchFocus(float x, float y, int width, int height) {
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder) {
		// A new or changed surface may complete the preview preconditions, so a start is
		// attempted.
		if (isReadyToPreview()) {
			startPreview();
		}
	}

	@Override
	public void onZoomChanged(int zoomLevel) {
		if (getViewModel().isCameraOpen()) {
			LorveDexScreen wrapper = viewWrapper;
			int currentZoom = wrapper.getZoomProgress();
			// Adds the delta to the current zoom bar position, only while the camera is open.
			wrapper.setZoomProgress(currentZoom + zoomLevel);
		}
	}

	@Override
	public void onOrientationChange(PhotoOrientation targetOrientation, boolean useTorch) {
		// The torch override is applied on every call, even when no orientation is supplied.
		getViewModel().setTorchOverride(useTorch);
		if (targetOrientation != null) applyOrientation(targetOrientation);
	}

	@Override
	public void onOrientationChanged(int direction) {
		// Positive values zoom in; zero or negative values zoom out.
		if (direction > 0) getViewModel().zoomIn();
		else getViewModel().zoomOut();
	}

	@Override
	public void onRecognitionError(int code) {
		// Recognition errors go through the same path as no match, with no note.
		applyFilter(null);
	}

	@Override
	public void onNoMatch(String filter) {
		applyFilter(filter);
	}

	@Override
	public void onListeningStarted() {
		viewWrapper.setMicrophoneState(LocationAvailability.ACTIVE);
	}

	@Override
	public void onListeningStopped() {
		viewWrapper.setMicrophoneState(LocationAvailability.INACTIVE);
	}

	@Override
	public void onPreviewStarted() {
		applyFilter(null);
	}

	@Override
	public void onPreviewStopped() {
		GpsStatus status = (GpsStatus) getViewModel().getLocationStatusData().getValue();
		if (status == null) return;
		// Shows the GPS status dialog only when a status value has been published.
		GpsStatusDialog.Companion.newInstance(status).show(getParentFragmentManager(), null);
	}

	@Override
	public void onLabelMatched(ImageLabelW candidate) {
		// A spoken match is handled exactly like a manual selection from the label list.
		onImageLabelSelected(candidate);
	}


	// endregion
}
