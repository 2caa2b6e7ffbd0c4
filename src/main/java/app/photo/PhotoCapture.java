/*
 * Drives photo capture for an inspection from a screen. The constructor registers three
 * activity-result launchers: camera permission, the LorveDex screen and the system camera.
 * initialize must run before any capture call, since it supplies the context, preferences, file
 * locator, location provider and account. startCapture picks LorveDex or the system camera from
 * preferences, and takePhoto checks location permission, takes a location fix, checks camera
 * permission and launches the camera on a FileProvider URI for a temp file. On success
 * processCapturedPhoto saves the shot through PhotoWriter, then either warns about orientation or
 * aspect ratio or reopens the camera for the next photo.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.galsabex.android.R;
import com.galsabex.android.activities.LegacyLorveDexActivity;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.screens.lorvedex.LorveDexActivity;

import app.analytics.AnalyticsLogger;
import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import app.inspections.store.FileLocator;
import app.inspections.store.Orientation;
import app.inspections.store.PhotoSize;
import app.util2.ContextExtensionsKt;
import app.util2.ImageFilesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.ref.WeakReference;

public final class PhotoCapture {
    public static final NoInstances companion = new NoInstances(null);
    /**
     * Invoked only when a LorveDex screen launched from here returns RESULT_OK.
     */
    private final Function0 onPhotoAdded;
    private final ActivityResultLauncher<Uri> cameraLauncher;
    private final ActivityResultLauncher<Intent> lorveDexLauncher;
    private final ActivityResultLauncher<String> permissionLauncher;
    /**
     * The context is held weakly so an activity is not kept alive by this object; once it is
     * collected, the capture entry points return without doing anything.
     */
    private WeakReference contextRef;
    private FragmentManager fragmentManager;
    /**
     * softwareTag, fileProvider, locationProvider, settings and fragmentManager are set only by
     * initialize; the reads below throw UninitializedPropertyAccessException while they are still
     * null.
     */
    private String softwareTag;
    private LocationProvider locationProvider;
    private AppPreferences settings;
    /**
     * account and inspection may stay null; processCapturedPhoto then saves nothing and
     * startLorveDex opens nothing.
     */
    private Account account;
    private InspectionW inspection;
    private FileLocator fileProvider;
    /**
     * Fix taken by the latest takePhoto and attached to the next saved photo; null when no fix was
     * available.
     */
    private Location location;

    public PhotoCapture(ActivityResultCaller activityResultCaller, Function0 onPhotoAdded) {
        Intrinsics.checkNotNullParameter(activityResultCaller, "activityResultCaller");
        Intrinsics.checkNotNullParameter(onPhotoAdded, "onPhotoAdded");
        this.onPhotoAdded = onPhotoAdded;
        // Registration needs to happen before the caller reaches the STARTED state, which is why
        // all three launchers are created in the constructor and not in initialize.
        ActivityResultLauncher<String> permissionRegistration = activityResultCaller.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> PhotoCapture.onCameraPermissionResult(this, isGranted));
        Intrinsics.checkNotNullExpressionValue(permissionRegistration, "activityResultCaller\n   …)\n            }\n        }");
        this.permissionLauncher = permissionRegistration;
        ActivityResultLauncher<Intent> lorveDexRegistration = activityResultCaller.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> PhotoCapture.onCameraResult(this, result));
        Intrinsics.checkNotNullExpressionValue(lorveDexRegistration, "activityResultCaller\n   …)\n            }\n        }");
        this.lorveDexLauncher = lorveDexRegistration;
        ActivityResultLauncher<Uri> cameraRegistration = activityResultCaller.registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                success -> PhotoCapture.onPictureTaken(this, success));
        Intrinsics.checkNotNullExpressionValue(cameraRegistration, "activityResultCaller\n   …)\n            }\n        }");
        this.cameraLauncher = cameraRegistration;
    }

    public static final Function0 getOnPhotoAdded(PhotoCapture photoCapture) {
        return photoCapture.onPhotoAdded;
    }

    private final void processCapturedPhoto() {
        // Without an account or an inspection the captured temp file stays where the camera wrote
        // it, and the camera is not reopened.
        Account account = this.account;
        if (account == null) {
            return;
        }
        InspectionW inspectionW = this.inspection;
        if (inspectionW == null) {
            return;
        }
        // The new image record supplies the destination file that PhotoWriter writes into.
        InspectionImageW inspectionImage = InspectionImageW.Companion.create(account, inspectionW);
        FileLocator fileLocator = this.fileProvider;
        if (fileLocator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileProvider");
            fileLocator = null;
        }
        // The camera wrote into the shared temp path; moving the shot to the file from
        // createTempPhotoFile frees that path for the next launch at the end of this method.
        File tempPhotoFile = fileLocator.getTempPhotoFile();
        FileLocator fileLocator2 = this.fileProvider;
        if (fileLocator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileProvider");
            fileLocator2 = null;
        }
        File capturedFile = fileLocator2.createTempPhotoFile();
        tempPhotoFile.renameTo(capturedFile);
        File file = inspectionImage.getFile();
        PhotoSize status = inspectionW.getStatus();
        // Both ratios are reduced before comparing, so proportions are compared rather than raw
        // pixel sizes.
        AspectRatio expectedRatio = status.getAspectRatio().reduce();
        // May be null when the bounds cannot be read; the orientation check is then skipped.
        AspectRatio photoBounds = ImageFilesKt.readOrientedBounds(capturedFile);
        AspectRatio photoRatio = photoBounds != null ? photoBounds.reduce() : null;
        AppPreferences settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            settings = null;
        }
        String softwareTag = this.softwareTag;
        if (softwareTag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("softwareTagForAndroidCamera");
            softwareTag = null;
        }
        // The photo is saved before any check, so it is kept even when a warning follows;
        // ImageDeleteAction gets the captured file, the image record and this object.
        new PhotoWriter().saveFile(capturedFile, file, inspectionW.getStatus(), settings.getImageQuality(), softwareTag, this.location, new ImageDeleteAction(capturedFile, inspectionImage, this));
        // Orientation is checked first. Only a correctly oriented photo has its ratio checked, and
        // the ratio or its transpose() is accepted. Unreadable bounds give a null photoRatio,
        // which never equals expectedRatio, so the ratio warning appears.
        if (photoBounds != null && !photoBounds.matchesOrientation(status.getOrientation())) {
            showOrientationWarning(status.getOrientation());
        } else if (!Intrinsics.areEqual(expectedRatio, photoRatio) && !Intrinsics.areEqual(expectedRatio, photoRatio != null ? photoRatio.transpose() : null)) {
            showAspectRatioWarning(expectedRatio, photoBounds);
        } else {
            // The camera reopens at once only when both checks pass, so any warning ends the
            // capture loop.
            takePhoto();
        }
    }

    public static final void onPictureTaken(final PhotoCapture photoCapture, Boolean bool) {
        Intrinsics.checkNotNullParameter(photoCapture, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "success");
        // A cancelled or failed shot leaves the temp file as it is and changes nothing.
        if (bool.booleanValue()) {
            photoCapture.processCapturedPhoto();
        }
    }

    private final Context getContext() {
        WeakReference weakReference = this.contextRef;
        return weakReference != null ? (Context) weakReference.get() : null;
    }

    private final Uri getPhotoUri(Context context, File file) {
        // The authority must match the FileProvider declared in the app manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getResources().getString(R.string.file_provider_authority), file);
        Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(\n         …),\n            photoFile)");
        return uriForFile;
    }

    private final boolean hasCameraPermission(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0;
    }

    private final boolean hasLocationPermission() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    private final Intent createLorveDexIntent(Context context, InspectionW isg) {
        Intent intent = new Intent().setClass(context, LegacyLorveDexActivity.class);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent().setClass(contex…meraActivity::class.java)");
        // The extra keys here must match the ones LegacyLorveDexActivity reads.
        intent.putExtra("com.galsabex.android.inspection_id", isg.getInspectionId());
        // The label ids are passed as an int array, since that is what an intent extra can carry.
        intent.putExtra("com.galsabex.android.missing_label_ids", CollectionsKt.toIntArray(isg.getLabelIdsNeedingPhotos()));
        return intent;
    }

    public static final void onCameraResult(final PhotoCapture photoCapture, ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(photoCapture, "this$0");
        // Cancelled or failed fast-camera sessions do not notify the caller.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            photoCapture.onPhotoAdded.invoke();
        }
    }

    public static final void onCameraPermissionResult(final PhotoCapture photoCapture, Boolean bool) {
        Intrinsics.checkNotNullParameter(photoCapture, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "isGranted");
        if (bool.booleanValue()) {
            // A grant re-enters through startCapture, so the LorveDex or camera choice is read
            // again; a denial ends the flow silently.
            photoCapture.startCapture();
        }
    }

    private final void requestCameraPermission() {
        this.permissionLauncher.launch("android.permission.CAMERA");
    }

    private final void setContext(Context context) {
        // Passing null clears the reference, so later capture calls become no-ops.
        this.contextRef = context == null ? null : new WeakReference(context);
    }

    private final void showAspectRatioWarning(AspectRatio aspectRatio, AspectRatio aspectRatio2) {
        // aspectRatio2 holds the photo's raw bounds; the message shows them, their reduced form
        // and the expected ratio, for example "(4000x3000, 4:3)" when reduce() yields 4:3. Null
        // bounds print as "null".
        AspectRatio reducedRatio = aspectRatio2 != null ? aspectRatio2.reduce() : null;
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
            fragmentManager = null;
        }
        AppUtils.INSTANCE.showNotificationDialog(fragmentManager, "Incorrect Aspect Ratio", "The photo will be cropped due to incorrect aspect ratio (" + (aspectRatio2 != null ? Integer.valueOf(aspectRatio2.getWidth()) : null) + 'x' + (aspectRatio2 != null ? Integer.valueOf(aspectRatio2.getHeight()) : null) + ", " + (reducedRatio != null ? Integer.valueOf(reducedRatio.getWidth()) : null) + ':' + (reducedRatio != null ? Integer.valueOf(reducedRatio.getHeight()) : null) + "). Please set the Android camera to the correct ratio (" + aspectRatio.getWidth() + ':' + aspectRatio.getHeight() + ") or use the Fast Camera to avoid this issue.");
    }

    private final void showLocationDisabledMessage() {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
            fragmentManager = null;
        }
        AppUtils.INSTANCE.showNotificationDialog(fragmentManager, "Location Access Disabled", "You must grant the app access to your location before you can take a photo.");
    }

    private final void showNoGpsLockMessage() {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
            fragmentManager = null;
        }
        AppUtils.INSTANCE.showNotificationDialog(fragmentManager, "No GPS Lock", "Location information is required to take a photo.");
    }

    private final void showOrientationWarning(Orientation orientation) {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
            fragmentManager = null;
        }
        AppUtils.INSTANCE.showNotificationDialog(fragmentManager, "Incorrect Orientation", "The photo will be cropped due to incorrect orientation. This inspection requires " + OrientationKt.orientationName(orientation) + " photos. Please hold your device accordingly to avoid this warning.");
    }

    private final void startCapture() {
        AppPreferences settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            settings = null;
        }
        // LorveDex handles its own photos and reports through onCameraResult, whereas takePhoto
        // comes back through onPictureTaken.
        if (settings.isUseLorveDex()) {
            startLorveDex();
        } else {
            takePhoto();
        }
    }

    public final void initialize(Context context, FragmentManager fragmentManager, Bundle bundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // Only a weak reference is stored; the caller must keep the context alive for as long as
        // capture runs.
        setContext(context);
        this.softwareTag = Intrinsics.stringPlus("Android Camera ", ContextExtensionsKt.getAppLabel(context));
        this.fileProvider = new AppFileLocator(context);
        // The two numbers are passed to LocationProvider as they are.
        this.locationProvider = new LocationProvider(context, 900, 500);
        this.settings = (AppPreferences) AppPreferences.Companion.getInstance(context);
        this.fragmentManager = fragmentManager;
        // May be null, in which case captured photos are not saved.
        this.account = ContextExtensionsKt.getAccount(context);
        // The bundle is the saved state. Without it, no inspection is restored and one must come
        // through startCapture.
        if (bundle == null) {
            // Without saved state no inspection is restored, and one must come in through
            // startCapture, takePhoto or startLorveDex.
            return;
        }
        DBManager dBManager = DBManager.INSTANCE;
        org.kroz.activerecord.a_2 database = DBManager.openConnectionWithDefault(dBManager, context, null, 2, null);
        DaoProviderActiveRecord daoProviderActiveRecord = new DaoProviderActiveRecord(database);
        this.fileProvider = new AppFileLocator(context);
        // -1 marks an absent id, in which case no inspection is looked up and any earlier one is
        // kept.
        long inspectionId = bundle.getLong("com.galsabex.inspection_id", -1L);
        if (inspectionId != -1) {
            InspectionW.Companion inspectionCompanion = InspectionW.Companion;
            FileLocator fileLocator = this.fileProvider;
            if (fileLocator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileProvider");
                fileLocator = null;
            }
            this.inspection = inspectionCompanion.findById(inspectionId, daoProviderActiveRecord, fileLocator);
        }
    }

    public final void takePhoto() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Location permission is required even for inspections that do not need geo data.
        if (!hasLocationPermission()) {
            showLocationDisabledMessage();
            return;
        }
        LocationProvider locationProvider = this.locationProvider;
        if (locationProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationProvider");
            locationProvider = null;
        }
        // The images tab keeps GPS running, so the fix cached when tracking starts is current.
        locationProvider.startTracking();
        Location location = locationProvider.getBestLocation();
        // Tracking stops right after the read, so each photo takes one fix rather than a
        // continuous stream.
        locationProvider.stopTracking();
        // Stored even when null, which replaces any earlier fix so an older position is never
        // attached to this photo.
        this.location = location;
        // A missing fix blocks capture only when an inspection is set and requires geo data on
        // photos.
        if (location == null) {
            InspectionW inspectionW = this.inspection;
            boolean photoGeoRequired = false;
            if (inspectionW != null && inspectionW.isPhotoGeoRequired()) {
                photoGeoRequired = true;
            }
            if (photoGeoRequired) {
                showNoGpsLockMessage();
                return;
            }
        }
        // Camera permission is checked after the location; a grant returns through
        // onCameraPermissionResult and startCapture, which runs these steps again and takes a new
        // fix.
        if (!hasCameraPermission(context)) {
            requestCameraPermission();
            return;
        }
        try {
            FileLocator fileLocator = this.fileProvider;
            if (fileLocator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileProvider");
                fileLocator = null;
            }
            File tempPhotoFile = fileLocator.getTempPhotoFile();
            // An existing temp file is left as it is, since createNewFile only returns false in
            // that case.
            tempPhotoFile.createNewFile();
            Uri photoUri = getPhotoUri(context, tempPhotoFile);
            this.cameraLauncher.launch(photoUri);
        } catch (Exception e) {
            AppUtils alertUtils = AppUtils.INSTANCE;
            FragmentManager fragmentManager = this.fragmentManager;
            if (fragmentManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
                fragmentManager = null;
            }
            alertUtils.showNotificationDialog(fragmentManager, "Unable To Open Android Camera", e.getMessage());
        }
    }

    public final void takePhoto(InspectionW inspection) {
        // A null inspection is accepted here; the geo check then treats the photo as not requiring
        // a location.
        this.inspection = inspection;
        takePhoto();
    }

    public final void startCapture(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        // Unlike takePhoto(inspection), a null inspection is rejected here.
        this.inspection = inspection;
        startCapture();
    }

    public final void startLorveDex(InspectionW inspection) {
        this.inspection = inspection;
        startLorveDex();
    }

    public final void startLorveDex() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Only the permission is checked; LorveDex is launched without a location fix from this
        // object.
        if (!hasLocationPermission()) {
            showLocationDisabledMessage();
            return;
        }
        if (!hasCameraPermission(context)) {
            requestCameraPermission();
            return;
        }
        // Checked after both permissions, so a missing inspection returns silently once they are
        // granted.
        InspectionW inspectionW = this.inspection;
        if (inspectionW == null) {
            return;
        }
        AppPreferences settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            settings = null;
        }
        Intent lorveDexIntent;
        // Each branch builds its own intent and logs its own analytics event, but both are
        // launched through the same launcher and end in onCameraResult.
        if (settings.isCameraUseLegacyLorveDex()) {
            lorveDexIntent = createLorveDexIntent(context, inspectionW);
            new AnalyticsLogger().logLegacyLorveDexOpened(context);
        } else {
            lorveDexIntent = LorveDexActivity.Companion.createIntent(context, inspectionW, CollectionsKt.toIntArray(inspectionW.getLabelIdsNeedingPhotos()));
            new AnalyticsLogger().logLorveDexOpened(context);
        }
        this.lorveDexLauncher.launch(lorveDexIntent);
    }
}
