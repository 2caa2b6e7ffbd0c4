package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import app.inspections.store.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

/**
 * Re-encodes an inspection image in place, scaled to the larger side of the inspection's aspect
 * ratio and stamped with the given location. It does nothing when the image has no inspection.
 */
public final class PhotoCropTask implements Runnable {
    private final InspectionImageW inspectionImage;
    private final Location location;
    private final CaptureTimings callback;
    private final AppPreferences settings;

    public PhotoCropTask(Context context, InspectionImageW inspectionImage, Location location, CaptureTimings callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inspectionImage, "inspectionImage");
        this.inspectionImage = inspectionImage;
        this.location = location;
        this.callback = callback;
        this.settings = (AppPreferences) AppPreferences.Companion.getInstance(context);
    }

    @Override
    public void run() {
        InspectionW inspection = inspectionImage.getInspection();
        if (inspection == null) {
            return;
        }
        File file = inspectionImage.getFile();
        try {
            BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
            Bitmap bitmap = bitmapUtils.decodeScaledBitmap(file, Math.max(inspection.getStatus().getAspectRatio().getWidth(), inspection.getStatus().getAspectRatio().getHeight()));
            // A null result means the decode failed, and in that case the original file is left
            // untouched.
            if (bitmap == null) {
                return;
            }
            bitmapUtils.saveBitmap(bitmap, file, location, settings.getImageQuality(), callback);
            // This runs only after a successful save, so the image's file-derived state is
            // refreshed only when the file was actually rewritten.
            inspectionImage.onFileChanged();
        } catch (IOException e) {
            // the photo is left as it was
        }
    }
}
