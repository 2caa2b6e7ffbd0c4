/*
 * Prepares what the photo tests start from. The constructor opens a fresh database, grants the
 * camera and fine location permissions and makes Robolectric's location manager report a GPS fix,
 * and download then stores an inspection for a new account. waitForPhoto polls storage until the
 * background writer has finished a photo, and the static helpers make JPEG bytes of a given size
 * and read a file's stored dimensions.
 */
package app.photo;

import static com.galsabex.android.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;

import androidx.exifinterface.media.ExifInterface;

import app.inspections.store.AppFileLocator;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.TestStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * A downloaded inspection in a fresh database, a GPS fix and the camera and location permissions:
 * what the photo jobs start from.
 */
public final class PhotoFixtures {
    public final Application context;
    public final DaoProviderActiveRecord dao;
    public final AppFileLocator files;

    public PhotoFixtures(Application context) throws ReflectiveOperationException {
        this.context = context;
        dao = TestStorage.freshDatabase(context);
        files = new AppFileLocator(context);
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.7589);
        fix.setLongitude(-84.1916);
        fix.setAccuracy(5f);
        // Accuracy is in metres and the time is the current one, so the fix is recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    public InspectionW download() throws Exception {
        return TestStorage.download(TestStorage.account(context, "secret"));
    }

    /**
     * Photos are written on PhotoWriter's worker threads; the EXIF tags come last.
     */
    public InspectionImageW waitForPhoto(InspectionW inspection) throws InterruptedException {
        waitFor(() -> {
            // Storage is reread on every poll; one image alone is not enough, since its file must
            // also carry the software tag.
            List<InspectionImageW> images = InspectionW.findById(inspection.getInspectionId(), dao, files).getImages();
            return images.size() == 1 && hasExif(images.get(0).getFile());
        });
        // Read once more because the list seen inside the condition is not kept.
        return InspectionW.findById(inspection.getInspectionId(), dao, files).getImages().get(0);
    }

    private static boolean hasExif(File file) {
        try {
            // An empty file, or one that fails to parse, counts as not yet written, and the wait
            // goes on.
            return file.length() > 0 && new ExifInterface(file).getAttribute(ExifInterface.TAG_SOFTWARE) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Width and height as stored in the file.
     */
    public static AspectRatio sizeOf(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no bitmap is allocated; on a decoding error the sizes
        // come back as -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return new AspectRatio(options.outWidth, options.outHeight);
    }

    public static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single fill colour, compressed at quality 90 into memory.
        bitmap.eraseColor(0xff336699);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

}
