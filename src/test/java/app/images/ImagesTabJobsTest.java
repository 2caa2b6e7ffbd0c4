package app.images;

import static app.photo.PhotoFixtures.jpeg;
import static com.galsabex.android.MainLooper.idle;
import static com.galsabex.android.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.preference.SwitchPreference;

import app.inspection3.InspectionIntents;
import app.inspections.store.AppPreferences;
import app.lorvedex.settings.LorveDexSettingsFragment;
import app.photo.AspectRatio;
import app.photo.PhotoFixtures;
import com.galsabex.android.R;
import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.activities.LegacyLorveDexActivity;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.screens.fastcamerasettings.LorveDexSettingsActivity;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The photo jobs started from the IMAGES tab of the inspection screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTabJobsTest {
    private PhotoFixtures fixtures;
    private AppPreferences prefs;
    private ActivityController<InspectionActivity> opened;

    @Before
    public void setUp() throws Exception {
        fixtures = new PhotoFixtures(RuntimeEnvironment.getApplication());
        prefs = (AppPreferences) AppPreferences.Companion.getInstance(fixtures.context);
    }

    /** Closing the screen stops its GPS polling, which outlives the test otherwise. */
    @After
    public void closeScreen() {
        opened.pause().stop().destroy();
    }

    @Test
    public void theSystemCameraAddsAGeotaggedPhotoToTheInspection() throws Exception {
        InspectionW inspection = fixtures.download();
        prefs.setUseLorveDex(false);
        InspectionActivity activity = openImagesTab(inspection);

        activity.findViewById(R.id.cameraButton).performClick();
        idle();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (FileOutputStream out = new FileOutputStream(fixtures.files.getTempPhotoFile())) {
            out.write(jpeg(800, 600));
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        InspectionImageW image = fixtures.waitForPhoto(inspection);
        ExifInterface exif = new ExifInterface(image.getFile());
        assertTrue(exif.getAttribute(ExifInterface.TAG_SOFTWARE).startsWith("Android Camera"));
        assertEquals(new AspectRatio(640, 480), PhotoFixtures.sizeOf(image.getFile()));
        assertNotNull(exif.getLatLong());
    }

    @Test
    public void theSettingsFromTheImagesMenuSwitchToTheLegacyCamera() throws Exception {
        InspectionW inspection = fixtures.download();
        prefs.setUseLorveDex(true);
        InspectionActivity activity = openImagesTab(inspection);

        shadowOf(activity).clickMenuItem(R.id.camera_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LorveDexSettingsActivity settings = Robolectric.buildActivity(LorveDexSettingsActivity.class, intent).setup().get();
        idle();
        LorveDexSettingsFragment fragment = (LorveDexSettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        SwitchPreference legacy = fragment.findPreference("CAMERA_USE_LEGACY_FAST_CAMERA");
        legacy.performClick();
        assertTrue(prefs.isCameraUseLegacyLorveDex());

        shadowOf(activity).clickMenuItem(R.id.fast_camera);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LegacyLorveDexActivity.class.getName(), camera.getComponent().getClassName());
    }

    private InspectionActivity openImagesTab(InspectionW inspection) throws InterruptedException {
        opened = Robolectric.buildActivity(InspectionActivity.class,
                new InspectionIntents(null).buildIntentForInspection(fixtures.context, inspection)).setup();
        InspectionActivity activity = opened.get();
        idle();
        activity.getSupportActionBar().setSelectedNavigationItem(2);
        waitFor(() -> activity.findViewById(R.id.cameraButton) != null && activity.findViewById(R.id.cameraButton).isShown());
        return activity;
    }
}
