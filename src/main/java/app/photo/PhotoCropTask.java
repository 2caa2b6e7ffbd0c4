/*
 * Re-encodes a saved inspection photo in place, as a Runnable that a caller may run on another
 * thread. It decodes the file according to the inspection's status, fits the bitmap using the EXIF
 * orientation matrix, and saves it as JPEG at the configured quality. It then writes EXIF tags
 * with the new size, the location and the app label, and refreshes the image's integrity hash.
 * Settings and the label are read in the constructor, so no Context is kept.
 */
package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.util.Log;

import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import androidx.exifinterface.media.ExifInterface;

import app.inspections.store.AppPreferences;
import app.util2.BitmapExtensionsKt;
import app.util2.ContextExtensionsKt;
import app.util2.ExifOrientationKt;
import app.util2.ImageFilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class PhotoCropTask implements Runnable {
    private final InspectionImageW inspectionImage;
    private final Location location;
    private final CaptureTimings callback;
    private final AppPreferences settings;
    private final String softwareTag;

    public PhotoCropTask(Context context, InspectionImageW inspectionImage, Location location, CaptureTimings callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inspectionImage, "inspectionImage");
        this.inspectionImage = inspectionImage;
        this.location = location;
        this.callback = callback;
        // Read once at construction, so a later change in preferences does not affect a task that
        // has already been created.
        this.settings = (AppPreferences) AppPreferences.Companion.getInstance(context);
        this.softwareTag = ContextExtensionsKt.getAppLabel(context);
    }

    @Override
    public void run() {
        InspectionW inspection = inspectionImage.getInspection();
        // An image with no inspection is left untouched, since the target size depends on the
        // inspection's status.
        if (inspection == null) {
            return;
        }
        File file = inspectionImage.getFile();
        try {
            Bitmap decoded = ImageFilesKt.decodeSampledFile(file, inspection.getStatus());
            // When the file cannot be decoded, the method returns before anything is written.
            if (decoded == null) {
                return;
            }
            // The EXIF orientation is read from the original file before the next line overwrites
            // it.
            Bitmap bitmap = BitmapExtensionsKt.fitToPreferred(decoded, inspection.getStatus(), ExifOrientationKt.orientationMatrix(new ExifInterface(file)));
            BitmapExtensionsKt.saveAsJpeg(bitmap, file, settings.getImageQuality());
            try {
                // Width and height come from the fitted bitmap, so the tags describe the rewritten
                // pixels rather than the camera's original size.
                ImageFilesKt.writeExifTags(file, bitmap.getWidth(), bitmap.getHeight(), 1, location, softwareTag, callback, null);
            } finally {
                // This runs once the JPEG is saved, even when writing its tags fails, so the
                // image's file-derived state always matches the rewritten file.
                inspectionImage.refreshIntegrityHash();
            }
        } catch (IOException e) {
            // the photo is left as it was unless it had already been re-encoded
            Log.w("PhotoCropTask", "Photo re-encode failed", e);
        }
    }
}
