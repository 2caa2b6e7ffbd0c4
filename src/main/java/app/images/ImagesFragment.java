/*
 * Shows an inspection's photos as a tab by wiring an InspectionImagesTab view, an ImagesViewModel
 * and a PhotoCapture together. onCreate loads the view model from a database connection and a file
 * locator. onCreateView builds the view wrapper and observes four LiveData streams from the view
 * model, redrawing from the inspection through updateUi. Click callbacks, options-menu items and
 * confirmation dialogs lead to view-model calls, mostly followed by a redraw of the image grid.
 * Confirmations carry result code 1 for delete and 2 for re-upload, which onDialogResult
 * dispatches, and location updates run only between onResume and onPause.
 */
package app.images;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galsabex.android.R;
import com.galsabex.android.activities.GPSScreenshotActivity;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.screens.fastcamerasettings.LorveDexSettingsActivity;
import com.galsabex.android.screens.inspectionimage.InspectionImageActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import app.lorvedex.settings.LorveDexSettingsIntentFactory;
import dialogs.ConfirmationDialog;
import dialogs.DialogFactory;
import dialogs.DialogResultListener;
import dialogs.GpsStatusDialog;
import app.photo.AppUtils;
import app.photo.GpsStatus;
import camera.LazyFunction;
import app.photo.PhotoCapture;
import kotlin.jvm.internal.Intrinsics;
import app.util2.FragmentExtensionsKt;
import app.inspection.ui3.InspectionFragment;
import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import com.galsabex.android.activities.FunctionObserver;

public final class ImagesFragment extends InspectionFragment implements InspectionImagesListener, DialogResultListener {

    public static final InspectionFragmentFactory Companion = new InspectionFragmentFactory(null);

    /**
     * Created on the first getValue through InspectionViewModelProvider bound to this fragment;
     * getViewModel casts the result to ImagesViewModel.
     */
    private final Lazy viewModel = LazyKt.lazy(new InspectionViewModelProvider(this));
    /**
     * Built in onCreate; each use first checks it and throws UninitializedPropertyAccessException
     * if it is still null.
     */
    private PhotoCapture cameraOpener;

    /**
     * Assigned in onCreateView, so any method that reaches it before the view exists throws
     * through the Intrinsics check placed before each use.
     */
    private InspectionImagesTab viewWrapper;


    /**
     * Returns silently when there is no fragment manager or no images model yet. The dialog's
     * fourth argument, 1, comes back as the result code that onDialogResult maps to
     * onDeleteConfirmed, with this fragment passed as the result listener.
     */
    private final void confirmDeletePhotos() {
        FragmentManager fragmentManager = FragmentExtensionsKt.getStore(this);
        if (fragmentManager == null) {
            return;
        }
        InspectionImagesModel imagesModel = (InspectionImagesModel) getViewModel().getImagesLiveData().getValue();
        if (imagesModel == null) {
            return;
        }
        int selectedCount = imagesModel.getSelectedCount();
        String title = "Delete Photos";
        // The message counts the current selection, and the form warning is added only when at
        // least one selected photo is already on the server.
        String text = "Are you sure you want to delete " + AppUtils.INSTANCE.pluralize(selectedCount, "photo") + "?";
        if (imagesModel.hasAnySelectedOnServer()) {
            text = text + " This will invalidate the form!";
        }
        DialogFactory.build(ConfirmationDialog.TYPE_CONFIRM, title, text, 1, this, null, null, 48, null).show(fragmentManager, "");
    }

    /**
     * Same flow as confirmDeletePhotos, but with result code 2, which onDialogResult routes to
     * onReuploadConfirmed; no server warning is added here.
     */
    private final void confirmReupload() {
        FragmentManager fragmentManager = FragmentExtensionsKt.getStore(this);
        if (fragmentManager == null) {
            return;
        }
        InspectionImagesModel imagesModel = (InspectionImagesModel) getViewModel().getImagesLiveData().getValue();
        if (imagesModel == null) {
            return;
        }
        int selectedCount = imagesModel.getSelectedCount();
        String title = "Reupload Photos";
        String text = "Are you sure you want to mark " + AppUtils.INSTANCE.pluralize(selectedCount, "photo") + " for re-upload?";
        DialogFactory.build(ConfirmationDialog.TYPE_CONFIRM, title, text, 2, this, null, null, 48, null).show(fragmentManager, "");
    }

    /**
     * These package-level static helpers expose the private view wrapper and updateUi to other
     * classes in this package.
     */
    static InspectionImagesTab getViewWrapper(ImagesFragment fragment) {
        return fragment.viewWrapper;
    }

    static void onInspectionChanged(ImagesFragment fragment, InspectionW inspection) {
        fragment.updateUi(inspection);
    }

    /**
     * Reads the id from the fragment arguments; with no arguments, or no such key in them, the
     * result is 0.
     */
    private final long getInspectionId() {
        Bundle args = getArguments();
        return args != null ? args.getLong("inspection_id") : 0;
    }

    private final ImagesViewModel getViewModel() {
        return (ImagesViewModel) viewModel.getValue();
    }

    /**
     * Runs only after the user confirms deletion: resetSelection deletes the file of each selected
     * image and refreshes the model, then the grid is redrawn.
     */
    private final void onDeleteConfirmed() {
        getViewModel().resetSelection();
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        viewWrapper.refreshImages();
    }

    /**
     * Runs after re-upload is confirmed: resets the uploaded state of each selected image, then
     * redraws the grid.
     */
    private final void onReuploadConfirmed() {
        getViewModel().markAllForUpload();
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        viewWrapper.refreshImages();
    }

    /**
     * Redraws the tab for one inspection. Failing the window start takes precedence, and the
     * time-of-day notice is shown only when the start check passes. Editing needs canEdit, within
     * window start and not events-only together; then the options menu is enabled, the photo limit
     * decides whether adding is allowed, and both follow-up branches return so the read-only path
     * below is skipped. Any other case turns the options menu off and shows the read-only layout.
     */
    private final void updateUi(InspectionW inspection) {
        if (!inspection.isWithinWindowStart()) {
            showNotInWindow(inspection);
        } else if (inspection.isOutsideTimeWindow()) {
            showNotInTimeOfDayWindow(inspection);
        }
        if (inspection.isPhotoGeoRequired()) {
            if (viewWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            }
            viewWrapper.showLocationStatus();
        } else {
            if (viewWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            }
            viewWrapper.hideLocationStatus();
        }
        if (inspection.canEdit() && inspection.isWithinWindowStart() && !inspection.isEventsOnly()) {
            setHasOptionsMenu(true);
            if (viewWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            }
            viewWrapper.showEditControls();
            // Under the limit, adding is enabled and the limit notice hidden; otherwise adding is
            // disabled and the notice shown.
            if (inspection.isUnderPhotoLimit()) {
                if (viewWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                }
                viewWrapper.enableAddPhotos();
                if (viewWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                }
                viewWrapper.hideLimitReached();
            } else {
                if (viewWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                }
                viewWrapper.disableAddPhotos();
                if (viewWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                }
                viewWrapper.showLimitReached();
            }
            if (inspection.isFollowUp()) {
                if (viewWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                }
                viewWrapper.showFollowUp();
                return;
            } else {
                if (viewWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                }
                viewWrapper.hideFollowUp();
                return;
            }
        }
        setHasOptionsMenu(false);
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        viewWrapper.showReadOnly();
    }

    /**
     * Does nothing when detached from a context or when getInspection gives null. The label ids
     * that still need photos go to the viewer as an int array along with the images and the start
     * position.
     */
    private final void openImageViewer(List<InspectionImageW> images, int startIndex) {

        Context context = getContext();
        if (context == null) {
            return;
        }
        InspectionW inspection = getInspection();
        if (inspection == null) {
            return;
        }
        int[] photoLabels = CollectionsKt.toIntArray(inspection.getLabelIdsNeedingPhotos());
        startActivity(InspectionImageActivity.Companion.newIntent(context, images, startIndex, photoLabels));
    }

    /**
     * Uses requireContext, so unlike the other openers it throws when the fragment is not attached
     * instead of returning.
     */
    private final void openCameraSettings() {

        LorveDexSettingsIntentFactory companion = LorveDexSettingsActivity.Companion;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        startActivity(companion.createIntent(context));
    }

    /**
     * Clears the tutorial-shown and legacy flags in preferences before calling startLorveDex, so
     * that call sees both as false. The inspection passed is the raw LiveData value and is null
     * until one has been set.
     */
    private final void openIxviTro() {

        Context context = getContext();
        if (context == null) {
            return;
        }
        LazyFunction lazyFunction = AppPreferences.Companion;

        AppPreferences prefs = (AppPreferences) lazyFunction.getInstance(context);
        prefs.setCameraDidShowTutorialV1(false);
        prefs.setCameraUseLegacyLorveDex(false);
        if (cameraOpener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraOpener");
        }
        cameraOpener.startLorveDex((InspectionW) getViewModel().getInspectionLiveData().getValue());
    }

    /**
     * Flips the stored isUseLorveDex flag; onOptionsItemSelected reads it back to report the new
     * default.
     */
    private final void toggleDefaultCamera() {

        Context context = getContext();
        if (context == null) {
            return;
        }
        LazyFunction lazyFunction = AppPreferences.Companion;

        AppPreferences prefs = (AppPreferences) lazyFunction.getInstance(context);
        prefs.setUseLorveDex(!prefs.isUseLorveDex());
    }

    @Override
    public void onEditClicked() {
        // The selection-mode flag is TRUE here and FALSE in onDoneClicked.
        getViewModel().getSelectionModeLiveData().setValue(Boolean.TRUE);
    }

    /**
     * With nothing selected, shows a notice and stops. Otherwise asks the host activity to show
     * its dialog, but only when that activity implements ImageCellCallbacks.
     */
    @Override
    public void onSetLabelClicked() {
        InspectionImagesModel imagesModel = (InspectionImagesModel) getViewModel().getImagesLiveData().getValue();
        if (imagesModel == null) {
            return;
        }
        if (imagesModel.getSelectedCount() == 0) {
            AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "No Photo Selected", "Please select one or more photos!");
            return;
        }
        ImageCellCallbacks imageDialog = getImageDialog();
        if (imageDialog != null) {
            imageDialog.onShow();
        }
    }

    /**
     * Zero selected shows the same notice as the label action; any selection goes to the delete
     * confirmation.
     */
    @Override
    public void onDeleteClicked() {
        InspectionImagesModel imagesModel = (InspectionImagesModel) getViewModel().getImagesLiveData().getValue();
        if (imagesModel == null) {
            return;
        }
        if (imagesModel.getSelectedCount() == 0) {
            AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "No Photo Selected", "Please select one or more photos!");
        } else {
            confirmDeletePhotos();
        }
    }

    /**
     * Returns the host activity as ImageCellCallbacks, or null when there is no activity or it
     * does not implement that interface.
     */
    public final ImageCellCallbacks getImageDialog() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof ImageCellCallbacks) {
            ImageCellCallbacks imageDialog = (ImageCellCallbacks) fragmentActivity;
            return imageDialog;
        }
        return null;
    }

    /**
     * Opens the viewer at the clicked image's position within the inspection's full image list.
     * indexOf returns -1 when the image is not in that list, and that value is passed on as the
     * start index.
     */
    @Override
    public void onImageClicked(InspectionImageW inspectionImage) {
        Intrinsics.checkNotNullParameter(inspectionImage, "inspectionImage");
        InspectionW inspection = (InspectionW) getViewModel().getInspectionLiveData().getValue();
        if (inspection == null) {
            return;
        }
        List<InspectionImageW> images = inspection.getImages();
        int index = images.indexOf(inspectionImage);
        openImageViewer(images, index);
    }

    /**
     * Delegates to the view model, which labels each selected image and then clears the selection.
     */
    public final void applyLabel(ImageLabelW label, String comment) {
        getViewModel().applyLabel(label, comment);
    }

    /**
     * The view model's loaded flag stops a second load on the same view-model instance. The camera
     * helper is created after loading and initialized only when FragmentExtensionsKt.getStore
     * returns a manager; otherwise it exists but initialize is never called.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        org.kroz.activerecord.a_2 db = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
        DaoProviderActiveRecord dbProv = new DaoProviderActiveRecord(db);
        AppFileLocator fileProvider = new AppFileLocator(context);
        getViewModel().load(savedInstanceState, dbProv, fileProvider, getInspectionId());
        cameraOpener = new PhotoCapture(this, NoOpAction.instance);
        FragmentManager fragmentManager = FragmentExtensionsKt.getStore(this);
        if (fragmentManager != null) {
            if (cameraOpener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraOpener");
            }
            cameraOpener.initialize(context, fragmentManager, savedInstanceState);
        }
    }

    /**
     * Starts capture only when the inspection LiveData holds a value.
     */
    @Override
    public void onCameraClicked() {
        InspectionW inspection = (InspectionW) getViewModel().getInspectionLiveData().getValue();
        if (inspection == null) {
            return;
        }
        if (cameraOpener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraOpener");
        }
        cameraOpener.startCapture(inspection);
    }

    /**
     * Shows the latest GPS status in a dialog; nothing happens before the first status has been
     * posted.
     */
    @Override
    public void onLocationStatusClicked() {
        GpsStatus gpsStatus = (GpsStatus) getViewModel().getLocationStatusLiveData().getValue();
        if (gpsStatus == null) {
            return;
        }
        GpsStatusDialog.Companion.newInstance(gpsStatus).show(getParentFragmentManager(), null);
    }

    /**
     * Inflates the tab's menu; visibility of the two camera entries is then set in
     * onPrepareOptionsMenu.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.images_tab_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Observing with getViewLifecycleOwner detaches these observers when the view is destroyed, so
     * recreating the view does not stack duplicate observers on the view model's LiveData. The
     * wrapper's root view is what the fragment displays.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        (viewWrapper = new InspectionImagesTab(inflater, resources, container)).register(this);
        getViewModel().getInspectionLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new InspectionHandler(this)));
        getViewModel().getImagesLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new ItemHandler(this)));
        getViewModel().getSelectionModeLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new FlagHandler(this)));
        getViewModel().getLocationStatusLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new ResultHandler(this)));
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        return viewWrapper.getRootView();
    }

    @Override
    public void onDoneClicked() {
        getViewModel().getSelectionModeLiveData().setValue(Boolean.FALSE);
    }

    /**
     * Result code 1 confirms deletion and 2 confirms re-upload, matching the codes given in the
     * two confirm methods; null or any other code is ignored.
     */
    @Override
    public void onDialogResult(ConfirmationDialog dialogFragment) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        Integer photoDelete = dialogFragment.getResultCode();
        if (photoDelete == null || photoDelete.intValue() != 1) {
            if (photoDelete != null && photoDelete.intValue() == 2) {
                onReuploadConfirmed();
            }
        } else {
            onDeleteConfirmed();
        }
    }

    /**
     * Needs both a context and a loaded inspection; otherwise returns without opening the screen.
     */
    @Override
    public void onGpsScreenshotClicked() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        InspectionW inspection = (InspectionW) getViewModel().getInspectionLiveData().getValue();
        if (inspection == null) {
            return;
        }
        startActivity(GPSScreenshotActivity.Companion.createGpsScreenshotIntent(context, inspection));
    }

    /**
     * Returns true for every item, including ids not listed below, so the event always counts as
     * consumed. The camera entries pass the inspection LiveData value as it is, which is null
     * until a value has been set.
     */
    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case R.id.android_camera:
                if (cameraOpener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraOpener");
                }
                cameraOpener.takePhoto((InspectionW) getViewModel().getInspectionLiveData().getValue());
                break;
            // Asks the host activity, if it implements ImageCellCallbacks, to hide its dialog.
            case R.id.camera_info:
                ImageCellCallbacks imageDialog = getImageDialog();
                if (imageDialog != null) {
                    imageDialog.onHide();
                    break;
                }
                break;
            case R.id.camera_settings:
                openCameraSettings();
                break;
            case R.id.fast_camera:
                if (cameraOpener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraOpener");
                }
                cameraOpener.startLorveDex((InspectionW) getViewModel().getInspectionLiveData().getValue());
                break;
            case R.id.fast_camera_tutorial:
                openIxviTro();
                break;
            // Preferences are read again after the toggle so the toast reports the new value.
            case R.id.switch_default:
                toggleDefaultCamera();
                LazyFunction lazyFunction = AppPreferences.Companion;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                AppPreferences prefs = (AppPreferences) lazyFunction.getInstance(context);

                FragmentActivity activity = getActivity();
                StringBuilder sb = new StringBuilder("The default camera is now the ");
                String cameraName = prefs.isUseLorveDex() ? "fast camera." : "Android camera.";
                Toast.makeText(activity, sb.append(cameraName).toString(), Toast.LENGTH_LONG).show();
                break;
        }
        return true;
    }

    /**
     * Stops the location tracking that onResume starts, so updates run only while the fragment is
     * resumed.
     */
    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        getViewModel().stopLocationUpdates();
    }

    /**
     * The view model decides between selecting and clearing all; the grid is redrawn either way,
     * even when the view model ignored the request because editing is not allowed.
     */
    @Override
    public void onToggleAllClicked() {
        getViewModel().toggleSelection();
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        viewWrapper.refreshImages();
    }

    /**
     * Leaves the menu unchanged when no inspection is available; otherwise both camera entries are
     * visible only when the inspection can be edited.
     */
    @Override // androidx.fragment.app.Fragment
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        InspectionW inspection = getInspection();
        if (inspection == null) {
            return;
        }
        menu.findItem(R.id.fast_camera).setVisible(inspection.canEdit());
        menu.findItem(R.id.android_camera).setVisible(inspection.canEdit());
    }

    /**
     * Same check as the delete action, leading to the re-upload confirmation instead.
     */
    @Override
    public void onMarkForReuploadClicked() {
        InspectionImagesModel imagesModel = (InspectionImagesModel) getViewModel().getImagesLiveData().getValue();
        if (imagesModel == null) {
            return;
        }
        if (imagesModel.getSelectedCount() == 0) {
            AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "No Photo Selected", "Please select one or more photos!");
        } else {
            confirmReupload();
        }
    }

    /**
     * Cancelling either confirmation changes nothing; only the null check runs.
     */
    @Override
    public void onDialogCancelled(ConfirmationDialog dialogFragment) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
    }

    /**
     * Restarts location tracking, refreshes the images model and the grid, then resets the
     * add-photos state. With no inspection, isUnderPhotoLimit counts as false, so adding is
     * disabled and the limit notice is shown until an inspection is available.
     */
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        getViewModel().startLocationUpdates();
        InspectionImagesModel imagesModel = (InspectionImagesModel) getViewModel().getImagesLiveData().getValue();
        if (imagesModel != null) {
            imagesModel.refresh();
        }
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        viewWrapper.refreshImages();
        InspectionW inspection = getInspection();
        boolean isUnderPhotoLimit = inspection != null ? inspection.isUnderPhotoLimit() : false;
        if (isUnderPhotoLimit) {
            if (viewWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            }
            viewWrapper.enableAddPhotos();
            if (viewWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            }
            viewWrapper.hideLimitReached();
            return;
        }
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        viewWrapper.disableAddPhotos();
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        viewWrapper.showLimitReached();
    }
}
