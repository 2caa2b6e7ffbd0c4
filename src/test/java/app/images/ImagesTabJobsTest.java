/*
 * Drives the inspection screen's IMAGES tab in Robolectric through each photo job: the system
 * camera, the legacy fast camera and the camera switch in settings. It also covers labelling
 * selected photos from a list, by typed text or by speech, marking them for reupload and deleting
 * them, the fast-camera tutorial and the camera info email. Each test prepares data through
 * PhotoFixtures and flags in AppPreferences, then opens the screen with openImagesTab, which also
 * waits for the tab's view model to load. Robolectric only records started activities, so tests
 * take the captured intent and build the target activity or deliver its result themselves.
 * closeScreen tears the screen down afterwards.
 */
package app.images;

import static app.photo.PhotoFixtures.jpeg;
import static com.galsabex.android.MainLooper.idle;
import static com.galsabex.android.MainLooper.waitFor;
import static com.galsabex.android.Views.tapMenuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.SwitchPreference;

import app.camera.CameraJobsTest;
import app.inspection.FormEvaluator;
import app.inspection.ServerInspection;
import app.inspection3.InspectionIntents;
import app.inspections.store.AppPreferences;
import app.labels.LabelSelectorAdapter;
import app.lorvedex.settings.LorveDexSettingsFragment;
import app.photo.AspectRatio;
import app.photo.PhotoFixtures;
import com.galsabex.android.R;
import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.activities.LegacyLorveDexActivity;
import com.galsabex.android.model.activerecord.ImageLabelGroup;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.TestStorage;
import com.galsabex.android.screens.fastcamerasettings.LorveDexSettingsActivity;
import com.galsabex.android.screens.lorvedex.LorveDexActivity;

import inspection.ImageLabelDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * The photo jobs started from the IMAGES tab of the inspection screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTabJobsTest {
    /**
     * Bound to the application context; supplies the context, dao, files, and the download and
     * waitForPhoto steps used below.
     */
    private PhotoFixtures fixtures;
    /**
     * The app's preferences object; tests set camera flags on it before opening the screen and
     * read it back after a settings change.
     */
    private AppPreferences prefs;
    /**
     * Set by openImagesTab and torn down in closeScreen, so each test must call openImagesTab
     * before it ends.
     */
    private ActivityController<InspectionActivity> opened;

    @Before
    public void setUp() throws Exception {
        fixtures = new PhotoFixtures(RuntimeEnvironment.getApplication());
        // getInstance is cast to AppPreferences to reach its camera setters and getters.
        prefs = (AppPreferences) AppPreferences.Companion.getInstance(fixtures.context);
    }

    /** Closing the screen stops its GPS polling, which outlives the test otherwise. */
    @After
    public void closeScreen() {
        // The calls follow the activity lifecycle order: pause, stop, destroy.
        opened.pause().stop().destroy();
    }

    @Test
    public void theAndroidCameraFromTheImagesMenuAddsAGeotaggedPhotoToTheInspection() throws Exception {
        InspectionW inspection = fixtures.download();
        InspectionActivity activity = openImagesTab(inspection);
        // A non-empty location status shows that location tracking is running before the photo is
        // taken.
        assertTrue(((TextView) activity.findViewById(R.id.locationStatusLabel)).getText().length() > 0);

        tapMenuItem(activity, R.id.android_camera);
        idle();
        // No camera actually starts, so the test plays the camera itself: it writes an 800x600
        // JPEG to the temp file the app expects, then returns RESULT_OK.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (FileOutputStream out = new FileOutputStream(fixtures.files.getTempPhotoFile())) {
            out.write(jpeg(800, 600));
        }
        // The result carries null data, so the app must take the photo from its temp file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        // waitForPhoto blocks until the inspection holds the imported image.
        InspectionImageW image = fixtures.waitForPhoto(inspection);
        ExifInterface exif = new ExifInterface(image.getFile());
        assertTrue(exif.getAttribute(ExifInterface.TAG_SOFTWARE).startsWith("Android Camera"));
        // The 800x600 shot is stored as 640x480, the same 4:3 ratio at a smaller size; AspectRatio
        // serves here as the width and height pair returned by sizeOf.
        assertEquals(new AspectRatio(640, 480), PhotoFixtures.sizeOf(image.getFile()));
        // A latitude and longitude in the EXIF data is the geotag.
        assertNotNull(exif.getLatLong());
    }

    @Test
    public void theSettingsFromTheImagesMenuSwitchToTheLegacyCamera() throws Exception {
        InspectionW inspection = fixtures.download();
        // Set before the screen opens; the test then changes only the legacy switch, and does so
        // through the settings UI.
        prefs.setUseLorveDex(true);
        InspectionActivity activity = openImagesTab(inspection);

        tapMenuItem(activity, R.id.camera_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The settings screen is built from the intent the menu item started; idle lets its
        // preference fragment attach.
        LorveDexSettingsActivity settings = Robolectric.buildActivity(LorveDexSettingsActivity.class, intent).setup().get();
        idle();
        // The settings activity places its fragment in android.R.id.content.
        LorveDexSettingsFragment fragment = (LorveDexSettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        SwitchPreference legacy = fragment.findPreference("CAMERA_USE_LEGACY_FAST_CAMERA");
        // Clicking the SwitchPreference flips it and writes through to the same key that prefs
        // reads, as the next assertion shows.
        legacy.performClick();
        assertTrue(prefs.isCameraUseLegacyLorveDex());

        // The inspection screen is still open, so its fast camera item now reads the changed
        // preference and starts LegacyLorveDexActivity.
        tapMenuItem(activity, R.id.fast_camera);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LegacyLorveDexActivity.class.getName(), camera.getComponent().getClassName());
    }

    /**
     * Runs with the shadow class CameraJobsTest.JpegCamera installed, so the legacy camera opened
     * below works against that shadow.
     */
    @Test
    @Config(shadows = CameraJobsTest.JpegCamera.class)
    public void theLegacyCameraSavesTheShotUnderTheInspection() throws Exception {
        InspectionW inspection = fixtures.download();
        prefs.setUseLorveDex(true);
        prefs.setCameraUseLegacyLorveDex(true);
        // With FEATURE_CAMERA set, the package manager reports a camera before the screen opens.
        shadowOf(fixtures.context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        InspectionActivity activity = openImagesTab(inspection);

        activity.findViewById(R.id.cameraButton).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // setup() runs create, start and resume, so the shutter button exists before it is
        // clicked.
        ActivityController<LegacyLorveDexActivity> camera = Robolectric.buildActivity(LegacyLorveDexActivity.class, intent).setup();
        camera.get().findViewById(R.id.shutterButton).performClick();

        InspectionImageW image = fixtures.waitForPhoto(inspection);
        // This camera activity was built outside openImagesTab, so it is torn down here;
        // closeScreen ends only the inspection screen.
        camera.pause().stop().destroy();
        assertNotNull(new ExifInterface(image.getFile()).getLatLong());
    }

    @Test
    public void aCustomLabelGoesOnTheSelectedPhotos() throws Exception {
        InspectionW inspection = inspectionWithAPhoto();
        InspectionActivity activity = openImagesTab(inspection);

        // pressOnAllPhotos selects the single photo and opens the label list; its adapter fills
        // later, so the test waits for at least one row.
        ListView labels = pressOnAllPhotos(activity, R.id.setLabelButton);
        waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getCount() > 0);
        LabelSelectorAdapter adapter = (LabelSelectorAdapter) labels.getAdapter();
        // The row is found by name rather than by a fixed position. performItemClick accepts a
        // null view and passes the position and id to the list's click listener.
        int other = adapter.positionOfName("Other");
        labels.performItemClick(null, other, adapter.getItemId(other));
        idle();
        // Choosing Other shows the customLabelDialog fragment, whose view holds the text field.
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("customLabelDialog").requireView();
        ((EditText) dialog.findViewById(R.id.customLabelTextInput)).setText(" Side gate ");
        // The text was entered with surrounding spaces; the assertion below shows it is stored
        // trimmed.
        dialog.findViewById(R.id.okButton).performClick();
        idle();

        // The inspection has one photo, so index 0 is the photo that was selected.
        InspectionImageW image = inspection.getImages().get(0);
        assertEquals("Other", image.getImageLabel().getLabel());
        assertEquals("Side gate", image.getLabelOtherText());
    }

    @Test
    public void aSpokenLabelGoesOnTheSelectedPhotos() throws Exception {
        // Registers a service answering RecognitionService.SERVICE_INTERFACE and grants
        // RECORD_AUDIO, so the app finds a speech recognizer and may record; the component names
        // only need to match each other.
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(fixtures.context.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(fixtures.context.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(fixtures.context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        InspectionW inspection = inspectionWithAPhoto();
        InspectionActivity activity = openImagesTab(inspection);

        ListView labels = pressOnAllPhotos(activity, R.id.setLabelButton);
        waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getCount() > 0);
        activity.findViewById(R.id.microphoneIcon).performClick();
        idle();
        // The recognizer is driven directly: the RESULTS_RECOGNITION list is handed to the latest
        // SpeechRecognizer's listener.
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("front")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        idle();

        // The spoken lowercase front is applied as the label named Front.
        assertEquals("Front", inspection.getImages().get(0).getImageLabel().getLabel());
    }

    @Test
    public void theSelectedPhotosAreMarkedForReuploadThenDeleted() throws Exception {
        InspectionW inspection = inspectionWithAPhoto();
        // The server data is applied with Status 7 and the photo is marked uploaded before the
        // screen opens; pressOnAllPhotos then asserts that the reupload button is shown in this
        // state.
        inspection.applyRemoteData(new ServerInspection(TestStorage.serverInspection().put("Status", 7)));
        inspection.getImages().get(0).markUploaded();
        InspectionActivity activity = openImagesTab(inspection);

        pressOnAllPhotos(activity, R.id.markForReuploadButton);
        // The action asks for confirmation in an AlertDialog, and confirm accepts it.
        confirm();
        assertFalse(inspection.getImages().get(0).isUploaded());
        // The file is captured before deleting, since afterwards the inspection holds no image to
        // ask for it.
        File file = inspection.getImages().get(0).getFile();
        // Delete is pressed without selecting again and acts on the same photo.
        activity.findViewById(R.id.deleteButton).performClick();
        idle();
        confirm();

        // Deleting removes both the image record and its file.
        assertTrue(inspection.getImages().isEmpty());
        assertFalse(file.exists());
    }

    @Test
    public void theTutorialFromTheImagesMenuWalksThroughTheFastCamera() throws Exception {
        InspectionW inspection = fixtures.download();
        // The tutorial was already marked as seen and the legacy camera is on; the menu item still
        // shows the tutorial, and the final asserts show the legacy flag cleared.
        prefs.setCameraDidShowTutorialV1(true);
        prefs.setCameraUseLegacyLorveDex(true);
        // A back camera is registered before the fast camera opens.
        withABackCamera();
        InspectionActivity activity = openImagesTab(inspection);

        tapMenuItem(activity, R.id.fast_camera_tutorial);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<LorveDexActivity> camera = Robolectric.buildActivity(LorveDexActivity.class, intent).setup();
        idle();
        TextView title = camera.get().findViewById(R.id.titleLabel);
        assertEquals("Fast camera", title.getText().toString());
        // Seven clicks on next lead from the first page, titled Fast camera, to the eighth page,
        // titled Done.
        for (int page = 1; page < 8; page++) {
            camera.get().findViewById(R.id.nextButton).performClick();
        }
        assertEquals("Done", title.getText().toString());
        camera.get().findViewById(R.id.doneButton).performClick();
        idle();

        // After Done the title view is gone from the camera's layout, so the tutorial has closed.
        assertNull(camera.get().findViewById(R.id.titleLabel));
        // Finishing keeps the seen flag set and clears the legacy camera flag that was set before.
        assertTrue(prefs.isCameraDidShowTutorialV1());
        assertFalse(prefs.isCameraUseLegacyLorveDex());
        camera.pause().stop().destroy();
    }

    @Test
    public void cameraInfoFromTheImagesMenuGoesToSupportByEmail() throws Exception {
        withABackCamera();
        InspectionActivity activity = openImagesTab(fixtures.download());

        tapMenuItem(activity, R.id.camera_info);
        idle();
        String info = ((TextView) activity.findViewById(R.id.contentView)).getText().toString();
        // The info lists camera 0, registered by withABackCamera, and reports zoom as unsupported.
        assertTrue(info.startsWith("=== Camera 0 ===") && info.contains("Is zoom supported: No\n\nIs exposure"));
        activity.findViewById(R.id.emailButton).performClick();

        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The email body ends with the same text that was shown on screen.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith(info));
    }

    /**
     * Reports the camera system feature and registers one back-facing camera with id 0 through
     * ShadowCamera.
     */
    private void withABackCamera() {
        shadowOf(fixtures.context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * The downloaded inspection with the labels of its group (Front, and Other that asks for text)
     * and one photo.
     */
    private InspectionW inspectionWithAPhoto() throws Exception {
        // The labels are stored first, then the group linking them, so both exist before the
        // inspection is downloaded.
        ImageLabelW.Companion.saveAll(fixtures.dao, List.of(new ImageLabelDescriptor(3, "Front"), new ImageLabelDescriptor(ImageLabelW.OTHER_LABEL_ID, "Other")));
        ImageLabelGroup.Companion.findOrCreateAll(fixtures.dao, List.of(new FormEvaluator(1, List.of(3, ImageLabelW.OTHER_LABEL_ID))));
        InspectionW inspection = fixtures.download();
        // createImage gives the image record a file path; writing a 400x300 JPEG there gives it
        // content.
        try (FileOutputStream out = new FileOutputStream(inspection.createImage().getFile())) {
            out.write(jpeg(400, 300));
        }
        return inspection;
    }

    /**
     * Edit, select all, then the given button of the edit bar; returns the label list, if one opens.
     */
    private ListView pressOnAllPhotos(InspectionActivity activity, int button) {
        // Edit enters selection mode and toggle all selects every photo. The target button is
        // asserted visible first, because performClick would fire on a hidden view too.
        activity.findViewById(R.id.editButton).performClick();
        activity.findViewById(R.id.toggleAllButton).performClick();
        assertTrue(activity.findViewById(button).isShown());
        activity.findViewById(button).performClick();
        idle();
        // Null when the pressed button opens no list.
        return activity.findViewById(R.id.listView);
    }

    /**
     * Accepts the latest dialog with its positive button, then idles so the confirmed work runs on
     * the main looper.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private InspectionActivity openImagesTab(InspectionW inspection) throws InterruptedException {
        // setup() runs create, start and resume; the controller is kept in opened for closeScreen.
        opened = Robolectric.buildActivity(InspectionActivity.class,
                new InspectionIntents(null).buildIntentForInspection(fixtures.context, inspection)).setup();
        InspectionActivity activity = opened.get();
        idle();
        // Navigation item 2 is the third tab, the IMAGES tab whose fragment carries that tag.
        activity.getSupportActionBar().setSelectedNavigationItem(2);
        // A shown camera button means the tab's view is in place.
        waitFor(() -> activity.findViewById(R.id.cameraButton) != null && activity.findViewById(R.id.cameraButton).isShown());
        // The tab loads the inspection and its photos in the background; editing them waits for both.
        ImagesViewModel model = new ViewModelProvider(activity.getSupportFragmentManager().findFragmentByTag("IMAGES")).get(ImagesViewModel.class);
        // Both LiveData values are non-null only once both loads have finished.
        waitFor(() -> model.getInspectionLiveData().getValue() != null && model.getImagesLiveData().getValue() != null);
        return activity;
    }
}
