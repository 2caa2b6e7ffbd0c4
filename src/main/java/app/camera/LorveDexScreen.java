/*
 * Owns the inflated camera layout and turns a presenter's calls into view changes, while passing
 * clicks, touches, label picks, slider moves and surface lifecycle events on to every registered
 * CameraViewListener. Layout depends on two pieces of state: orientation, which picks one of three
 * rotation layouts, and whether the label list is visible, which sizes the label bar, so showing
 * or hiding the list rebuilds the layout. The preview is sized by sizePreview and then letterboxed
 * by applyPreviewLetterbox, which reads the size the first step wrote. Short-lived overlays (zoom
 * slider, setting feedback, shutter flash) hide themselves after fixed delays through Timers or a
 * Handler, and surfaceReady tracks the preview surface so getSurfaceHolder hands out a holder only
 * while it exists.
 */
package app.camera;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import app.fragments.ListeningFragment;
import app.inspections.store.Orientation;
import app.labels.LabelSelectorAdapter;
import app.photo.AspectRatio;
import app.photo.GpsStatus;
import app.photo.OrientationKt;
import app.util2.DrawableExtensionsKt;
import app.util2.LocationStatusColorsKt;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.ImageLabelW;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements five listener interfaces itself, so one object receives all view events; onClick
 * tells the tapped views apart by identity.
 */
public final class LorveDexScreen extends ListeningFragment implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback {
    /**
     * Enabled by showLabelSelector and disabled by hideLabelSelector, so it only intercepts Back
     * while the label list is open.
     */
    private final OnBackPressedCallback backPressedCallback;
    /**
     * Last value given to setCameraCount; starts at 1.
     */
    private int cameraCount;
    /**
     * Built on first access from onTouch, not in the constructor.
     */
    private final Lazy<GestureDetector> gestureDetector;
    /**
     * Last value given to setMicrophoneState; starts DISABLED, but the icon itself is only changed
     * when setMicrophoneState runs.
     */
    private LocationAvailability microphoneState;
    /**
     * Picks which of the three rotation layouts updateOrientationLayout applies; starts PORTRAIT,
     * but no layout is applied until setOrientation or a label selector change calls
     * updateOrientationLayout.
     */
    private PhotoOrientation orientation;
    private final View rootView;
    private final Lazy<ScaleGestureDetector> scaleGestureDetector;
    /**
     * Zero-based; the camera selector label shows it plus one.
     */
    private int selectedLabelIndex;
    /**
     * Fades the shutter delay label's alpha down to 0 over 500 ms; showShutterDelay cancels it and
     * restores full alpha for each new count.
     */
    private final ObjectAnimator shutterDelayAnimator;
    /**
     * True from surfaceCreated until surfaceDestroyed; getSurfaceHolder returns null at every
     * other time, including before the first surface exists.
     */
    private boolean surfaceReady;
    /**
     * Pending hide task for the zoom slider and, on the next field, the Timer running it; both are
     * replaced on every showZoomSlider call.
     */
    private TimerTask zoomSliderTimer;
    private Timer zoomSliderTimerThread;
    private final Resources resources;
    /**
     * Pending hide task for the setting feedback label and, on the next field, its Timer; both are
     * replaced on every showSettingFeedback call.
     */
    private TimerTask settingFeedbackTimer;
    private Timer settingFeedbackTimerThread;

    public LorveDexScreen(LayoutInflater inflater, Resources resources, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
        // attachToRoot is false, so the container only supplies layout params and the view is not
        // added to it here.
        View inflate = inflater.inflate(R.layout.fast_camera_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…                   false)");
        this.rootView = inflate;
        this.orientation = PhotoOrientation.PORTRAIT;
        this.cameraCount = 1;
        // Both detectors are lazy, so neither is created until onTouch first needs one.
        this.gestureDetector = LazyKt.lazy(new GestureDetectorProvider(this));
        this.scaleGestureDetector = LazyKt.lazy(new ScaleDetectorProvider(this));
        this.backPressedCallback = new BackPressCallback2(this);
        this.microphoneState = LocationAvailability.DISABLED;
        // Nine tappable views share this screen as their click listener; onClick decides what each
        // tap means by comparing the view with each getter's result.
        for (View it : CollectionsKt.listOf(new View[]{getLabelTextView(), getShutterButton(), getFlashControl(), getTimerControl(), getFocusControl(), getCameraSelectorParent(), getPreviousPhotoThumbnail(), getLocationStatusLabel(), getMicrophoneIcon()})) {
            it.setOnClickListener(this);
        }
        for (View it2 : CollectionsKt.listOf(getTouchSensorView())) {
            it2.setOnTouchListener(this);
        }
        // The label list's item clicks arrive in onItemClick, where the adapter maps the position
        // to a label.
        for (ListView it3 : CollectionsKt.listOf(getLabelListView())) {
            it3.setOnItemClickListener(this);
        }
        // Slider changes and preview surface lifecycle both come back to this screen, which relays
        // them to the listeners.
        getZoomSlider().setOnSeekBarChangeListener(this);
        getCameraPreview().getHolder().addCallback(this);
        // The orientation warning background is tinted once here with the error colour; the
        // warning text and visibility are set later by showOrientationWarning.
        int warningBackgroundColor = ContextCompat.getColor(getHostContext(), R.color.errorBackground);
        Drawable background = getOrientationWarningLabel().getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "orientationWarningLabel.background");
        DrawableExtensionsKt.setTint(background, warningBackgroundColor);
        // Only the end value 0 is given, so each start fades from whatever alpha the label has
        // then; showShutterDelay sets it back to 1 beforehand.
        ObjectAnimator it4 = ObjectAnimator.ofFloat(getShutterDelayLabel(), "alpha", 0.0f);
        it4.setDuration(500L);
        this.shutterDelayAnimator = it4;
    }

    /**
     * Views are looked up through findView on every access rather than kept in fields.
     */
    private final View getTouchSensorView() {
        return findView(R.id.touchSensorView);
    }

    private final SeekBar getZoomSlider() {
        return (SeekBar) findView(R.id.zoomSlider);
    }

    // Accessors for the helper tasks and gesture listeners of this screen.
    public static final TextView settingFeedbackLabelOf(LorveDexScreen lorveDexScreen) {
        return lorveDexScreen.getSettingFeedbackLabel();
    }

    public static final View touchSensorViewOf(LorveDexScreen lorveDexScreen) {
        return lorveDexScreen.getTouchSensorView();
    }

    public static final SeekBar zoomSliderOf(LorveDexScreen lorveDexScreen) {
        return lorveDexScreen.getZoomSlider();
    }

    public static final void showZoomSliderOf(LorveDexScreen lorveDexScreen) {
        lorveDexScreen.showZoomSlider();
    }

    /**
     * Sizes the four letterbox bars around previewParent so they cover the space the preview of
     * the given aspect does not fill.
     */
    private final void applyPreviewLetterbox(float aspect) {
        float e;
        // Normalises to a ratio of at most 1, so 16/9 and 9/16 both give e = 0.5625.
        if (aspect > 1.0f) {
            e = 1.0f / aspect;
        } else {
            e = aspect;
        }
        // These are the pixel sizes sizePreview just assigned, which is why updatePreviewSize must
        // call sizePreview first.
        int width = getPreviewParent().getLayoutParams().width;
        int height = getPreviewParent().getLayoutParams().height;
        float computedHeight = width / e;
        int previewHeight;
        int previewWidth;
        // Width-bound if the full width fits. Example: parent 1080x1440, e = 0.75 gives 1440,
        // which fits, so the preview is 1080x1440 with no bars; e = 0.5625 gives 1920, too tall,
        // so the preview is 810x1440.
        if (computedHeight <= ((float) height)) {
            previewHeight = (int) computedHeight;
            previewWidth = width;
        } else {
            previewWidth = (int) (((float) height) * e);
            previewHeight = height;
        }
        // Each side gets half the spare space so the preview stays centred; 810 of 1080 leaves
        // 270, so 135 per side, while an odd gap such as 269 gives 134 per side.
        int heightDif = (height - previewHeight) / 2;
        int widthDif = (width - previewWidth) / 2;
        View previewLetterboxTop = getPreviewLetterboxTop();
        ViewGroup.LayoutParams layoutParams = previewLetterboxTop.getLayoutParams();
        // A bar is resized only when its params are RelativeLayout params; otherwise it keeps its
        // current size.
        RelativeLayout.LayoutParams relativeLayoutParams = layoutParams instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams : null;
        if (relativeLayoutParams != null) {
            relativeLayoutParams.height = heightDif;
            previewLetterboxTop.setLayoutParams(relativeLayoutParams);
        }
        View previewLetterboxBottom = getPreviewLetterboxBottom();
        ViewGroup.LayoutParams layoutParams2 = previewLetterboxBottom.getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams2 = layoutParams2 instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams2 : null;
        if (relativeLayoutParams2 != null) {
            relativeLayoutParams2.height = heightDif;
            previewLetterboxBottom.setLayoutParams(relativeLayoutParams2);
        }
        View previewLetterboxStart = getPreviewLetterboxStart();
        ViewGroup.LayoutParams layoutParams3 = previewLetterboxStart.getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams3 = layoutParams3 instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams3 : null;
        if (relativeLayoutParams3 != null) {
            relativeLayoutParams3.width = widthDif;
            previewLetterboxStart.setLayoutParams(relativeLayoutParams3);
        }
        View previewLetterboxEnd = getPreviewLetterboxEnd();
        ViewGroup.LayoutParams layoutParams4 = previewLetterboxEnd.getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams4 = layoutParams4 instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams4 : null;
        if (relativeLayoutParams4 != null) {
            relativeLayoutParams4.width = widthDif;
            previewLetterboxEnd.setLayoutParams(relativeLayoutParams4);
        }
    }

    private final void updateOrientationLayout() {
        PhotoOrientation it = this.orientation;
        switch (it) {
            case LANDSCAPE:
                layoutLandscape();
                return;
            case REVERSE_LANDSCAPE:
                layoutReverseLandscape();
                return;
            case PORTRAIT:
                layoutPortrait();
                return;
            // Any other orientation value leaves the current layout in place.
            default:
                return;
        }
    }

    /**
     * Runs 200 ms after showShutterView through the Handler; it removes the shutter flash view
     * from layout.
     */
    private static final void hideShutterView(LorveDexScreen this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getShutterView().setVisibility(View.GONE);
    }

    /**
     * Fits the preview into the screen at ratio 1/aspect and centres it. For example, aspect 4/3
     * on a 1080x2000 screen gives 1080x1440; the same aspect on 1080x1200 is height-bound and
     * gives 900x1200.
     */
    private final void sizePreview(float aspect) {
        // Turns width over height into height over width; both lines below test the same
        // condition, whether the full screen width fits, i.e. screenWidth / it <= screenHeight.
        float it = 1.0f / aspect;
        int width = getScreenWidth() / it <= ((float) getScreenHeight()) ? getScreenWidth() : (int) (getScreenHeight() * it);
        int height = getScreenWidth() / it <= ((float) getScreenHeight()) ? (int) (getScreenWidth() / it) : getScreenHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        getPreviewParent().setLayoutParams(layoutParams);
    }

    private final TextView getCameraSelectorLabel() {
        return (TextView) findView(R.id.cameraSelectorLabel);
    }

    /**
     * All three layout methods set the label bar params and touch exactly the same rotated views,
     * so switching between orientations in any order leaves no stale rotation behind.
     */
    private final void layoutLandscape() {
        getLabelSelectorParent().setLayoutParams(createLandscapeLabelParams());
        Iterator it = CollectionsKt.listOf((Object[]) new View[]{getSettingFeedbackLabel(), getLabelSelectorParent(), getOrientationWarningLabel()}).iterator();
        while (it.hasNext()) {
            ((View) it.next()).setRotation(90.0f);
        }
        getLandscapeFlipGroup().setRotation(0.0f);
        Iterator it2 = CollectionsKt.listOf((Object[]) new View[]{getFlashControl(), getFocusControl(), getCameraSelectorLabel(), getPreviousPhotoThumbnail(), getShutterDelayLabel(), getLocationStatusLabel()}).iterator();
        while (it2.hasNext()) {
            ((View) it2.next()).setRotation(90.0f);
        }
    }

    private final View getCameraSelectorParent() {
        return findView(R.id.cameraSelectorParent);
    }

    /**
     * Undoes every rotation the landscape layouts set, and the label bar gets its portrait params,
     * pinned to the top while the list is closed.
     */
    private final void layoutPortrait() {
        getLabelSelectorParent().setLayoutParams(createPortraitLabelParams());
        Iterator it = CollectionsKt.listOf((Object[]) new View[]{getSettingFeedbackLabel(), getLabelSelectorParent(), getOrientationWarningLabel()}).iterator();
        while (it.hasNext()) {
            ((View) it.next()).setRotation(0.0f);
        }
        getLandscapeFlipGroup().setRotation(0.0f);
        Iterator it2 = CollectionsKt.listOf((Object[]) new View[]{getFlashControl(), getFocusControl(), getCameraSelectorLabel(), getPreviousPhotoThumbnail(), getShutterDelayLabel(), getLocationStatusLabel()}).iterator();
        while (it2.hasNext()) {
            ((View) it2.next()).setRotation(0.0f);
        }
    }

    private final ImageView getFlashControl() {
        return (ImageView) findView(R.id.flashControl);
    }

    /**
     * Overlays turn 90 degrees as in landscape, but the flip group is turned 180 degrees and the
     * corner controls 270 instead of 90.
     */
    private final void layoutReverseLandscape() {
        getLabelSelectorParent().setLayoutParams(createLandscapeLabelParams());
        Iterator it = CollectionsKt.listOf((Object[]) new View[]{getSettingFeedbackLabel(), getLabelSelectorParent(), getOrientationWarningLabel()}).iterator();
        while (it.hasNext()) {
            ((View) it.next()).setRotation(90.0f);
        }
        getLandscapeFlipGroup().setRotation(180.0f);
        Iterator it2 = CollectionsKt.listOf((Object[]) new View[]{getFlashControl(), getFocusControl(), getCameraSelectorLabel(), getPreviousPhotoThumbnail(), getShutterDelayLabel(), getLocationStatusLabel()}).iterator();
        while (it2.hasNext()) {
            ((View) it2.next()).setRotation(270.0f);
        }
    }

    private final ImageView getFocusControl() {
        return (ImageView) findView(R.id.focusControl);
    }

    private final GestureDetector getGestureDetector() {
        return this.gestureDetector.getValue();
    }

    private final ListView getLabelListView() {
        return (ListView) findView(R.id.labelListView);
    }

    private final View getLabelSelectorParent() {
        return findView(R.id.labelSelectorParent);
    }

    /**
     * Builds params for a label bar that is laid out horizontally and then rotated 90 degrees, so
     * its height becomes its on-screen width.
     */
    private final RelativeLayout.LayoutParams createLandscapeLabelParams() {
        boolean isLabelListVisible = getLabelListView().getVisibility() == View.VISIBLE;
        int width = getScreenWidth();
        // An open list is a square of screen width on each side; a closed bar is the text line
        // height from the font metrics plus padding.
        int height = isLabelListVisible ? getScreenWidth() : getLabelTextView().getPaddingBottom() + getLabelTextView().getPaddingBottom() + (getLabelTextView().getPaint().getFontMetricsInt().bottom - getLabelTextView().getPaint().getFontMetricsInt().top);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Places the view's centre at screenWidth - height/2, so after rotation about its centre
        // the strip ends flush at the end edge. Example: width 1080, bar 100 gives marginStart
        // 1080 - 50 - 540 = 490 and marginEnd -490; an open list of height 1080 gives margins 0,
        // fully centred.
        layoutParams.setMarginStart((getScreenWidth() - (height / 2)) - (width / 2));
        layoutParams.setMarginEnd((getScreenWidth() - width) - layoutParams.getMarginStart());
        return layoutParams;
    }

    private final RelativeLayout.LayoutParams createPortraitLabelParams() {
        boolean isLabelListVisible = getLabelListView().getVisibility() == View.VISIBLE;
        int width = getScreenWidth();
        // -2 is WRAP_CONTENT. The open list fills the full screen height; the closed bar wraps its
        // text.
        int height = isLabelListVisible ? getScreenHeight() : -2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // An open list is centred in both directions; a closed bar sits against the top edge.
        if (isLabelListVisible) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        return layoutParams;
    }

    private final void setZoomMax(int max) {
        getZoomSlider().setMax(max);
    }

    private final TextView getLabelTextView() {
        return (TextView) findView(R.id.labelTextView);
    }

    private final View getLandscapeFlipGroup() {
        return findView(R.id.landscapeFlipGroup);
    }

    private final TextView getLocationStatusLabel() {
        return (TextView) findView(R.id.locationStatusLabel);
    }

    private final View getMainButtonBar() {
        return findView(R.id.mainButtonBar);
    }

    private final ImageView getMicrophoneIcon() {
        return (ImageView) findView(R.id.microphoneIcon);
    }

    /**
     * Every call restarts a 1250 ms countdown after which ZoomSliderHideTask runs, so repeated
     * zoom changes keep the slider shown. The previous Timer is cancelled before a new one is created.
     */
    private final void showZoomSlider() {
        getZoomSlider().setVisibility(View.VISIBLE);
        TimerTask it = this.zoomSliderTimer;
        if (it != null) {
            it.cancel();
        }
        // The new task is created after the old one is cancelled, so at most one hide task is
        // pending.
        this.zoomSliderTimer = new ZoomSliderHideTask(this);
        if (this.zoomSliderTimerThread != null) {
            this.zoomSliderTimerThread.cancel();
        }
        // A Timer runs its task on its own background thread, not the main thread; cancelling the
        // old Timer ends its thread, and a new non-daemon Timer is made for each call.
        this.zoomSliderTimerThread = new Timer("ZoomSliderTimer", false);
        this.zoomSliderTimerThread.schedule(this.zoomSliderTimer, 1250L);
    }

    private final TextView getOrientationWarningLabel() {
        return (TextView) findView(R.id.orientationWarningLabel);
    }

    private final SurfaceView getCameraPreview() {
        return (SurfaceView) findView(R.id.cameraPreview);
    }

    private final View getPreviewLetterboxBottom() {
        return findView(R.id.previewLetterboxBottom);
    }

    private final View getPreviewLetterboxEnd() {
        return findView(R.id.previewLetterboxEnd);
    }

    private final View getPreviewLetterboxStart() {
        return findView(R.id.previewLetterboxStart);
    }

    private final View getPreviewLetterboxTop() {
        return findView(R.id.previewLetterboxTop);
    }

    private final RelativeLayout getPreviewParent() {
        return (RelativeLayout) findView(R.id.previewParent);
    }

    private final ImageView getPreviousPhotoThumbnail() {
        return (ImageView) findView(R.id.previousPhotoThumbnail);
    }

    private final View getPreviousPhotoThumbnailParent() {
        return findView(R.id.previousPhotoThumbnailParent);
    }

    private final ScaleGestureDetector getScaleGestureDetector() {
        return this.scaleGestureDetector.getValue();
    }

    private final int getScreenHeight() {
        return getHostContext().getResources().getDisplayMetrics().heightPixels;
    }

    private final int getScreenWidth() {
        return getHostContext().getResources().getDisplayMetrics().widthPixels;
    }

    private final TextView getSettingFeedbackLabel() {
        return (TextView) findView(R.id.settingFeedbackLabel);
    }

    private final ImageView getShutterButton() {
        return (ImageView) findView(R.id.shutterButton);
    }

    private final TextView getShutterDelayLabel() {
        return (TextView) findView(R.id.shutterDelayLabel);
    }

    private final View getShutterView() {
        return findView(R.id.shutterView);
    }

    private final ImageView getTimerControl() {
        return (ImageView) findView(R.id.timerControl);
    }

    public final int getZoomProgress() {
        return getZoomSlider().getProgress();
    }

    /**
     * The list is hidden before updateOrientationLayout, because the label bar's size is worked
     * out from the list's visibility.
     */
    public final void hideLabelSelector() {
        this.backPressedCallback.setEnabled(false);
        getLabelListView().setVisibility(View.INVISIBLE);
        getMainButtonBar().setVisibility(View.VISIBLE);
        updateOrientationLayout();
    }

    public final void hideLocationStatusLabel() {
        getLocationStatusLabel().setVisibility(View.INVISIBLE);
    }

    public final void hideShutterDelayLabel() {
        getShutterDelayLabel().setVisibility(View.GONE);
    }

    public final void hideTimerControl() {
        getTimerControl().setVisibility(View.INVISIBLE);
    }

    public final boolean isLabelListVisible() {
        return getLabelListView().getVisibility() == View.VISIBLE;
    }

    /**
     * Progress is set to 0 first, so the slider starts at the bottom of whatever new range
     * follows.
     */
    public final void resetZoom(int maxZoomLevel) {
        setZoomProgress(0);
        setZoomMax(maxZoomLevel);
    }

    /**
     * Tints the label's background drawable and sets its text colour from the two colour lookups
     * for the status; visibility is handled by showLocationStatusLabel and
     * hideLocationStatusLabel.
     */
    public final void setLocationStatus(GpsStatus locationStatus) {
        Intrinsics.checkNotNullParameter(locationStatus, "locationStatus");
        int backgroundColor = ContextCompat.getColor(getHostContext(), LocationStatusColorsKt.getStatusBackgroundColor(locationStatus));
        int textColor = ContextCompat.getColor(getHostContext(), LocationStatusColorsKt.getStatusTextColor(locationStatus));
        Drawable background = getLocationStatusLabel().getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "locationStatusLabel.background");
        DrawableExtensionsKt.setTint(background, backgroundColor);
        getLocationStatusLabel().setTextColor(textColor);
    }

    /**
     * Order matters: sizePreview writes previewParent's pixel size, which applyPreviewLetterbox
     * then reads.
     */
    public final void updatePreviewSize(float previewAspectRatio, float parentAspectRatio) {
        sizePreview(previewAspectRatio);
        applyPreviewLetterbox(parentAspectRatio);
    }

    /**
     * Only the shutter button, label text and zoom slider are toggled here and in enableControls;
     * the other controls stay clickable.
     */
    public final void disableControls() {
        getShutterButton().setEnabled(false);
        getLabelTextView().setEnabled(false);
        getZoomSlider().setEnabled(false);
    }

    /**
     * A null mode, or any value not listed below, shows a transparent image so no flash icon is
     * visible.
     */
    public final void updateFlashIcon(FlashMode mode) {
        ImageView flashControl = getFlashControl();
        int i = android.R.color.transparent;
        if (mode != null) {
            switch (mode) {
                case OFF:
                    i = R.drawable.flash_status_off;
                    break;
                case AUTO:
                    i = R.drawable.flash_status_auto;
                    break;
                case ON:
                    i = R.drawable.flash_status_on;
                    break;
                case TORCH:
                    i = R.drawable.flash_status_torch;
                    break;
            }
        }
        flashControl.setImageResource(i);
    }

    public final void enableControls() {
        getShutterButton().setEnabled(true);
        getLabelTextView().setEnabled(true);
        getZoomSlider().setEnabled(true);
    }

    /**
     * A null mode, or any value not listed below, shows a transparent image so no focus icon is
     * visible.
     */
    public final void updateFocusIcon(FocusMode mode) {
        ImageView focusControl = getFocusControl();
        int i = android.R.color.transparent;
        if (mode != null) {
            switch (mode) {
                case AUTO:
                    i = R.drawable.focus_status_auto;
                    break;
                case CONTINUOUS:
                    i = R.drawable.focus_status_continuous;
                    break;
                case EDOF:
                    i = R.drawable.focus_status_edof;
                    break;
                case FIXED:
                    i = R.drawable.focus_status_fixed;
                    break;
                case INFINITY:
                    i = R.drawable.focus_status_infinity;
                    break;
                case MACRO:
                    i = R.drawable.focus_status_macro;
                    break;
            }
        }
        focusControl.setImageResource(i);
    }

    /**
     * Fades the current countdown digit out; a later showShutterDelay stops the fade and shows the
     * next digit at full alpha.
     */
    public final void startShutterAnimation() {
        this.shutterDelayAnimator.start();
    }

    /**
     * A null label shows the no_label string and ignores count; otherwise a label "Front" with
     * count "2" reads "Front: 2", and a null count shows the label alone.
     */
    public final void showLabel(ImageLabelW imageLabel, String count) {
        if (imageLabel == null) {
            getLabelTextView().setText(R.string.no_label);
            return;
        }
        StringBuilder it = new StringBuilder();
        it.append(imageLabel.getLabel());
        if (count != null) {
            it.append(": ").append(count);
        }
        getLabelTextView().setText(it.toString());
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, such as the main thread.
     */
    public final void showShutterView() {
        getShutterView().setVisibility(View.VISIBLE);
        LorveDexScreen screen = this;
        new Handler().postDelayed(() -> hideShutterView(screen), 200L);
    }

    public final void setCameraCount(int count) {
        this.cameraCount = count;
        // The camera selector appears only with two or more cameras. When hidden, its layout space
        // is kept.
        getCameraSelectorParent().setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Stores the value and re-applies the matching layout at once.
     */
    public final void setOrientation(PhotoOrientation value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.orientation = value;
        updateOrientationLayout();
    }

    /**
     * UNAVAILABLE hides the icon; INACTIVE shows it white, ACTIVE red, and any other value, such
     * as DISABLED, grey.
     */
    public final void setMicrophoneState(LocationAvailability value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.microphoneState = value;
        switch (value) {
            case UNAVAILABLE:
                getMicrophoneIcon().setVisibility(View.INVISIBLE);
                return;
            default:
                ImageView microphoneIcon = getMicrophoneIcon();
                int i = R.drawable.microphone_icon_grey;
                switch (value) {
                    case INACTIVE:
                        i = R.drawable.microphone_icon_white;
                        break;
                    case ACTIVE:
                        i = R.drawable.microphone_icon_red;
                        break;
                }
                microphoneIcon.setImageResource(i);
                getMicrophoneIcon().setVisibility(View.VISIBLE);
                return;
        }
    }

    public final OnBackPressedCallback getBackPressedCallback() {
        return this.backPressedCallback;
    }

    /**
     * Cancels a running fade and resets alpha, so each new number appears fully visible even
     * mid-animation.
     */
    public final void showShutterDelay(int seconds) {
        this.shutterDelayAnimator.cancel();
        getShutterDelayLabel().setText(String.valueOf(seconds));
        getShutterDelayLabel().setAlpha(1.0f);
    }

    /**
     * For example, index 0 shows "1".
     */
    public final void setSelectedLabelIndex(int index) {
        this.selectedLabelIndex = index;
        getCameraSelectorLabel().setText(String.valueOf(this.selectedLabelIndex + 1));
    }

    /**
     * Uses the same restart pattern as showZoomSlider with SettingFeedbackHideTask and 750 ms; a
     * pending hide is cancelled first, so new text stays for a full 750 ms.
     */
    public final void showSettingFeedback(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getSettingFeedbackLabel().setText(value);
        getSettingFeedbackLabel().setVisibility(View.VISIBLE);
        TimerTask it = this.settingFeedbackTimer;
        if (it != null) {
            it.cancel();
        }
        this.settingFeedbackTimer = new SettingFeedbackHideTask(this);
        if (this.settingFeedbackTimerThread != null) {
            this.settingFeedbackTimerThread.cancel();
        }
        this.settingFeedbackTimerThread = new Timer("SettingsFeedbackTimer", false);
        this.settingFeedbackTimerThread.schedule(this.settingFeedbackTimer, 750L);
    }

    /**
     * A null bitmap clears the thumbnail and removes its parent from layout.
     */
    public final void setPreviousPhoto(Bitmap bitmap) {
        getPreviousPhotoThumbnail().setImageBitmap(bitmap);
        getPreviousPhotoThumbnailParent().setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Clamps into 0..max; with max 10, level 15 becomes 10 and -3 becomes 0.
     */
    public final void setZoomProgress(int level) {
        getZoomSlider().setProgress(Math.max(Math.min(level, getZoomSlider().getMax()), 0));
    }

    /**
     * A new adapter is built on every call; the list scrolls to the selected label only when one
     * is given and the adapter finds its position.
     */
    public final void showLabelSelector(List<ImageLabelW> selectableLabels, ImageLabelW selectedLabel, Set<Integer> missingLabelIds) {
        Intrinsics.checkNotNullParameter(selectableLabels, "selectableLabels");
        Intrinsics.checkNotNullParameter(missingLabelIds, "missingLabelIds");
        LabelSelectorAdapter labelSelectorAdapter = new LabelSelectorAdapter(getHostContext(), selectableLabels, missingLabelIds);
        getLabelListView().setAdapter(labelSelectorAdapter);
        if (selectedLabel != null) {
            Number it = labelSelectorAdapter.positionOf(selectedLabel);
            if (it != null) {
                getLabelListView().setSelection(it.intValue());
            }
        }
        // The list is made visible before updateOrientationLayout, because the label bar is sized
        // from the list's visibility, and Back is captured only once the list is shown.
        getLabelListView().setVisibility(View.VISIBLE);
        getMainButtonBar().setVisibility(View.INVISIBLE);
        updateOrientationLayout();
        this.backPressedCallback.setEnabled(true);
    }

    public final void showLocationStatusLabel() {
        getLocationStatusLabel().setVisibility(View.VISIBLE);
    }

    public final void showShutterDelayLabel() {
        getShutterDelayLabel().setVisibility(View.VISIBLE);
    }

    public final void showTimerControl() {
        getTimerControl().setVisibility(View.VISIBLE);
    }

    /**
     * A wrong orientation takes priority over the face-up or face-down warning; with neither, the
     * label is removed from the layout.
     */
    public final void showOrientationWarning(Orientation requiredOrientation, boolean isWrongOrientation, boolean isFaceUpDown) {
        Intrinsics.checkNotNullParameter(requiredOrientation, "requiredOrientation");
        if (isWrongOrientation) {
            getOrientationWarningLabel().setText(this.resources.getString(R.string.camera_orientation_warning, OrientationKt.orientationName(requiredOrientation)));
            getOrientationWarningLabel().setVisibility(View.VISIBLE);
        } else if (isFaceUpDown) {
            getOrientationWarningLabel().setText(this.resources.getString(R.string.camera_face_up_down_warning));
            getOrientationWarningLabel().setVisibility(View.VISIBLE);
        } else {
            getOrientationWarningLabel().setVisibility(View.GONE);
        }
    }

    /**
     * Compares the view with each control in a fixed order, notifies every listener through the
     * one callback paired with the first match, then returns; any other view is ignored.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Pairing used here: shutter to onCaptureStarted, label text to onPreviewStarted, flash to
        // onCameraOpened, timer to onBackPressed, focus to onRelease, camera selector to
        // onFocusLocked, thumbnail to onCaptureFinished, location label to onPreviewStopped,
        // microphone to onFocusUnlocked.
        if (Intrinsics.areEqual(v, getShutterButton())) {
            Set<CameraViewListener> listeners = getListeners();
            Iterator<CameraViewListener> it = listeners.iterator();
            while (it.hasNext()) {
                ((CameraViewListener) it.next()).onCaptureStarted();
            }
            return;
        }
        if (Intrinsics.areEqual(v, getLabelTextView())) {
            Set<CameraViewListener> listeners2 = getListeners();
            Iterator<CameraViewListener> it2 = listeners2.iterator();
            while (it2.hasNext()) {
                ((CameraViewListener) it2.next()).onPreviewStarted();
            }
            return;
        }
        if (Intrinsics.areEqual(v, getFlashControl())) {
            Set<CameraViewListener> listeners3 = getListeners();
            Iterator<CameraViewListener> it3 = listeners3.iterator();
            while (it3.hasNext()) {
                ((CameraViewListener) it3.next()).onCameraOpened();
            }
            return;
        }
        if (Intrinsics.areEqual(v, getTimerControl())) {
            Set<CameraViewListener> listeners4 = getListeners();
            Iterator<CameraViewListener> it4 = listeners4.iterator();
            while (it4.hasNext()) {
                ((CameraViewListener) it4.next()).onBackPressed();
            }
            return;
        }
        if (Intrinsics.areEqual(v, getFocusControl())) {
            Set<CameraViewListener> listeners5 = getListeners();
            Iterator<CameraViewListener> it5 = listeners5.iterator();
            while (it5.hasNext()) {
                ((CameraViewListener) it5.next()).onRelease();
            }
            return;
        }
        if (Intrinsics.areEqual(v, getCameraSelectorParent())) {
            Set<CameraViewListener> listeners6 = getListeners();
            Iterator<CameraViewListener> it6 = listeners6.iterator();
            while (it6.hasNext()) {
                ((CameraViewListener) it6.next()).onFocusLocked();
            }
            return;
        }
        if (Intrinsics.areEqual(v, getPreviousPhotoThumbnail())) {
            Set<CameraViewListener> listeners7 = getListeners();
            Iterator<CameraViewListener> it7 = listeners7.iterator();
            while (it7.hasNext()) {
                ((CameraViewListener) it7.next()).onCaptureFinished();
            }
            return;
        }
        if (Intrinsics.areEqual(v, getLocationStatusLabel())) {
            Set<CameraViewListener> listeners8 = getListeners();
            Iterator<CameraViewListener> it8 = listeners8.iterator();
            while (it8.hasNext()) {
                ((CameraViewListener) it8.next()).onPreviewStopped();
            }
            return;
        }
        if (Intrinsics.areEqual(v, getMicrophoneIcon())) {
            Set<CameraViewListener> listeners9 = getListeners();
            Iterator<CameraViewListener> it9 = listeners9.iterator();
            while (it9.hasNext()) {
                ((CameraViewListener) it9.next()).onFocusUnlocked();
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Does nothing when there is no parent or adapter, or when the adapter is not a
        // LabelSelectorAdapter.
        Adapter adapter = parent == null ? null : parent.getAdapter();
        if (adapter == null) {
            return;
        }
        Adapter it = adapter;
        if (!(it instanceof LabelSelectorAdapter)) {
            return;
        }
        // The position is turned into a label by the adapter, and that label goes to every
        // listener.
        ImageLabelW selectedLabel = ((LabelSelectorAdapter) it).getLabelAt(position);
        Set<CameraViewListener> listeners = getListeners();
        Iterator<CameraViewListener> it2 = listeners.iterator();
        while (it2.hasNext()) {
            ((CameraViewListener) it2.next()).onImageLabelSelected(selectedLabel);
        }
    }

    /**
     * fromUser is ignored, so setZoomProgress and resetZoom also show the slider and notify
     * listeners whenever they change the value.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        showZoomSlider();
        Set<CameraViewListener> listeners = getListeners();
        Iterator<CameraViewListener> it = listeners.iterator();
        while (it.hasNext()) {
            ((CameraViewListener) it.next()).onExposureChanged(progress);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override // android.view.View.OnTouchListener
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Exactly two pointers go to the scale detector for pinch zoom; one pointer or three or
        // more go to the gesture detector, and the chosen detector's result says whether the event
        // was consumed.
        if (event.getPointerCount() == 2) {
            return getScaleGestureDetector().onTouchEvent(event);
        }
        return getGestureDetector().onTouchEvent(event);
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    /**
     * Size and format changes are not passed on; listeners hear only surface creation and
     * destruction.
     */
    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Set before notifying, so a listener calling getSurfaceHolder from onSurfaceChanged gets
        // the holder.
        this.surfaceReady = true;
        Set<CameraViewListener> listeners = getListeners();
        Iterator<CameraViewListener> it = listeners.iterator();
        while (it.hasNext()) {
            ((CameraViewListener) it.next()).onSurfaceChanged(holder);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Cleared before notifying, so getSurfaceHolder already returns null while listeners
        // handle onCameraClosed.
        this.surfaceReady = false;
        Set<CameraViewListener> listeners = getListeners();
        Iterator<CameraViewListener> it = listeners.iterator();
        while (it.hasNext()) {
            ((CameraViewListener) it.next()).onCameraClosed();
        }
    }

    public final SurfaceHolder getSurfaceHolder() {
        SurfaceHolder surfaceHolderOfNotNull = null;
        if (this.surfaceReady) {
            surfaceHolderOfNotNull = getCameraPreview().getHolder();
        }
        return surfaceHolderOfNotNull;
    }

    /**
     * Uses the thumbnail's declared layout sizes, not measured ones, so a match_parent or
     * wrap_content declaration yields -1 or -2.
     */
    public final AspectRatio getPreviousPhotoSize() {
        return new AspectRatio(getPreviousPhotoThumbnail().getLayoutParams().width, getPreviousPhotoThumbnail().getLayoutParams().height);
    }
}
