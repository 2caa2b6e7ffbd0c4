/*
 * Robolectric tests that open the fast camera, the GPS screenshot screen and the photo viewer with
 * the app's own intents, then check what they save: EXIF data, labels, position and rotation. A
 * shadow camera makes each shot yield a real JPEG and each focus end at once. openFastCamera sets
 * up one back camera, drives the preview surface by hand and waits until the view model is ready;
 * every fast camera test except the no-camera one starts from it.
 */
package app.camera;

import static app.photo.PhotoFixtures.jpeg;
import static com.galsabex.android.MainLooper.idle;
import static com.galsabex.android.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.speech.RecognitionService;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.inspection.FormEvaluator;
import app.inspections.store.AppPreferences;
import app.labels.LabelSelectorAdapter;
import app.photo.AspectRatio;
import app.photo.PhotoFixtures;
import com.galsabex.android.R;
import com.galsabex.android.activities.GPSScreenshotActivity;
import com.galsabex.android.model.activerecord.ImageLabelGroup;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.screens.inspectionimage.InspectionImageActivity;
import com.galsabex.android.screens.lorvedex.LorveDexActivity;

import inspection.ImageLabelDescriptor;

import java.io.FileOutputStream;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The fast camera, the GPS screenshot and the full screen viewer, each opened with the intent the
 * images tab builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraJobsTest.JpegCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraJobsTest {
    private PhotoFixtures fixtures;

    /**
     * Robolectric's camera hands an empty picture to the JPEG callback and never ends a focus;
     * this one focuses at once and hands a real photo, as a device does.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        /**
         * Calls the JPEG callback at once with a 400 by 300 photo, so the shutter path saves a
         * real image.
         */
        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(jpeg(400, 300), camera);
        }

        /**
         * Reports a successful focus at once, so a shot that waits on focus is not held up.
         */
        @Override
        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            callback.onAutoFocus(true, camera);
        }
    }

    @Before
    public void setUp() throws Exception {
        fixtures = new PhotoFixtures(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theFastCameraSavesTheShotUnderTheInspection() throws Exception {
        InspectionW inspection = fixtures.download();
        ActivityController<LorveDexActivity> camera = openFastCamera(inspection);

        camera.get().findViewById(R.id.shutterButton).performClick();

        InspectionImageW image = fixtures.waitForPhoto(inspection);
        ExifInterface exif = new ExifInterface(image.getFile());
        // The saved photo must carry a maker note and a latitude and longitude in its EXIF.
        assertNotNull(exif.getAttribute(ExifInterface.TAG_MAKER_NOTE));
        assertNotNull(exif.getLatLong());
        // This is polled with waitFor rather than asserted once, so the activity may set its OK
        // result some time after the photo appears.
        waitFor(() -> shadowOf(camera.get()).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void aLabelPickedWhileShootingGoesOnThePhoto() throws Exception {
        // Labels 3 and 7 are saved and linked into one group before the inspection is downloaded,
        // so that the camera's label list offers them.
        ImageLabelW.Companion.saveAll(fixtures.dao, List.of(new ImageLabelDescriptor(3, "Front"), new ImageLabelDescriptor(7, "Street")));
        ImageLabelGroup.Companion.findOrCreateAll(fixtures.dao, List.of(new FormEvaluator(1, List.of(3, 7))));
        InspectionW inspection = fixtures.download();
        ActivityController<LorveDexActivity> camera = openFastCamera(inspection);

        // Tapping the label text opens the label list; idle runs the queued main looper work.
        camera.get().findViewById(R.id.labelTextView).performClick();
        idle();
        ListView labels = camera.get().findViewById(R.id.listView);
        // The adapter may be set or filled later, so the test waits until it has at least one row.
        waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getCount() > 0);
        LabelSelectorAdapter adapter = (LabelSelectorAdapter) labels.getAdapter();
        // The row is found by name, so the test does not depend on the list's order.
        int front = adapter.positionOfName("Front");
        labels.performItemClick(null, front, adapter.getItemId(front));
        idle();
        // The label view must show the choice before the shot is taken.
        assertEquals("Front", ((TextView) camera.get().findViewById(R.id.labelTextView)).getText().toString());
        camera.get().findViewById(R.id.shutterButton).performClick();

        InspectionImageW image = fixtures.waitForPhoto(inspection);
        assertEquals("Front", image.getImageLabel().getLabel());
    }

    /** A size saved for a lens this device lacks still opens the camera ready to shoot. */
    @Test
    public void aSavedSizeThisDeviceLacksStillOpensTheCamera() throws Exception {
        ((AppPreferences) AppPreferences.Companion.getInstance(fixtures.context)).setCameraLastSelectedCameraIndex(1);
        InspectionW inspection = fixtures.download();

        ActivityController<LorveDexActivity> camera = openFastCamera(inspection);

        // Index 1 was saved as the last camera, but openFastCamera registers only camera 0; an
        // enabled shutter shows the camera still opened ready to shoot.
        assertTrue(camera.get().findViewById(R.id.shutterButton).isEnabled());
    }

    /** After the fast camera is recreated (a configuration change), one camera is shown, not two. */
    @Test
    public void aRecreatedFastCameraShowsOneCamera() throws Exception {
        InspectionW inspection = fixtures.download();
        ActivityController<LorveDexActivity> camera = openFastCamera(inspection);

        // recreate tears the activity down and builds it again as a configuration change does, and
        // the fragment manager restores its fragments.
        camera.recreate();
        idle();

        List<Fragment> fragments = camera.get().getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.stream().filter(f -> f instanceof InspectionFragment).count());
    }

    /** Closing the fast camera releases the speech recognizer it made for dictated labels. */
    @Test
    public void closingTheFastCameraReleasesItsSpeechRecognizer() throws Exception {
        // Registers a speech recognition service with the package manager, so the device reports
        // one and the camera has a recognizer to create.
        ComponentName recognitionService = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(fixtures.context.getPackageManager()).addServiceIfNotPresent(recognitionService);
        shadowOf(fixtures.context.getPackageManager()).addIntentFilterForService(recognitionService, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        ActivityController<LorveDexActivity> camera = openFastCamera(fixtures.download());

        // Runs the full teardown in lifecycle order; the recognizer must be released by the end of
        // destroy.
        camera.pause().stop().destroy();

        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
    }

    /**
     * Opens the fast camera on a device with one back camera and waits until it is ready to shoot.
     */
    private ActivityController<LorveDexActivity> openFastCamera(InspectionW inspection) throws InterruptedException {
        ((AppPreferences) AppPreferences.Companion.getInstance(fixtures.context)).setCameraDidShowTutorialV1(true);
        // Declares a camera feature and one back-facing camera at index 0, the only camera the
        // shadow knows.
        shadowOf(fixtures.context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The label ids the inspection still needs photos for travel in the intent as an int
        // array.
        Intent intent = LorveDexActivity.Companion.createIntent(fixtures.context, inspection, CollectionsKt.toIntArray(inspection.getLabelIdsNeedingPhotos()));

        // setup drives the activity through create, start, postCreate, resume and visible.
        ActivityController<LorveDexActivity> camera = Robolectric.buildActivity(LorveDexActivity.class, intent).setup();
        // This relies on the camera's fragment being the first one the manager lists.
        CameraViewModel viewModel = new ViewModelProvider(camera.get().getSupportFragmentManager().getFragments().get(0)).get(CameraViewModel.class);
        // Waits until the inspection has been loaded into the view model.
        waitFor(() -> viewModel.getInspectionData().getValue() != null);
        SurfaceView preview = camera.get().findViewById(R.id.cameraPreview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake surface holder only records callbacks, so each one is told the surface was
        // created, as a real surface view would do.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Returns only once the view model reports the camera ready to shoot.
        waitFor(viewModel::isReady);
        return camera;
    }

    @Test
    public void withoutACameraTheFastCameraCloses() throws Exception {
        InspectionW inspection = fixtures.download();
        // No camera feature or camera info is registered here, and no label ids are passed.
        Intent intent = LorveDexActivity.Companion.createIntent(fixtures.context, inspection, new int[0]);

        LorveDexActivity camera = Robolectric.buildActivity(LorveDexActivity.class, intent).setup().get();

        // The activity must finish at once, tell the user that no camera was found and return a
        // cancelled result.
        assertTrue(camera.isFinishing());
        assertEquals("No camera detected", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void theGpsScreenshotSavesTheMapWithItsPosition() throws Exception {
        InspectionW inspection = fixtures.download();
        Intent intent = GPSScreenshotActivity.Companion.createGpsScreenshotIntent(fixtures.context, inspection);

        GPSScreenshotActivity screenshot = Robolectric.buildActivity(GPSScreenshotActivity.class, intent).setup().get();
        // Runs pending main looper work so the screen is set up before the button is tapped.
        idle();
        screenshot.findViewById(R.id.takeScreenshotButton).performClick();

        InspectionImageW image = fixtures.waitForPhoto(inspection);
        double[] position = new ExifInterface(image.getFile()).getLatLong();
        // The saved EXIF position must match these coordinates to within 1e-4 degrees on each
        // axis.
        assertEquals(39.7589, position[0], 1e-4);
        assertEquals(-84.1916, position[1], 1e-4);
    }

    @Test
    public void theViewerRotatesAPhotoAndSavesTheTurn() throws Exception {
        InspectionW inspection = fixtures.download();
        // A new image record is made under the inspection, and a 400 by 300 JPEG is written to its
        // file.
        InspectionImageW image = inspection.createImage();
        try (FileOutputStream out = new FileOutputStream(image.getFile())) {
            out.write(jpeg(400, 300));
        }
        Intent intent = InspectionImageActivity.Companion.newIntent(fixtures.context, inspection.getImages(), 0, new int[0]);

        ActivityController<InspectionImageActivity> viewer = Robolectric.buildActivity(InspectionImageActivity.class, intent).setup();
        viewer.get().findViewById(R.id.rotateRightButton).performClick();
        // The file is checked only after the activity is destroyed, so the turn must be on disk by
        // then.
        viewer.pause().stop().destroy();

        // One turn right swaps width and height, so 400 by 300 becomes 300 by 400.
        assertEquals(new AspectRatio(300, 400), PhotoFixtures.sizeOf(image.getFile()));
    }
}
