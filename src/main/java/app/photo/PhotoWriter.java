/*
 * Queues photo-saving jobs on a pool of two worker threads owned by each PhotoWriter. Raw image
 * bytes go to a PhotoSaver, bitmaps to a BitmapFileSaver and existing files to a FileImageSaver.
 * Each method checks its required arguments on the calling thread, submits the job and returns at
 * once. At most two saves run together, and later ones wait in the pool's queue. The Future from
 * submit is dropped, so outcomes reach the caller only through onCompletion.
 */
package app.photo;

import camera.PhotoSaver;

import android.graphics.Bitmap;
import android.location.Location;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.inspections.store.PhotoSize;
import kotlin.jvm.functions.Function1;

public final class PhotoWriter {

    public static final PhotoPoolCompanion Companion = new PhotoPoolCompanion(null);
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * location, captureTimings and str pass through unchecked and may be null.
     */
    public final void saveImageData(byte[] imageBytes, File destFile, PhotoSize preferredPhotoSize, int jpegQuality, String softwareTag, Location location, CaptureTimings captureTimings, String str, Function1 onCompletion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageBytes, "imageData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destFile, "dest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferredPhotoSize, "preferredPhotoSize");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(softwareTag, "softwareTag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        this.executor.submit(new PhotoSaver(imageBytes, destFile, preferredPhotoSize, jpegQuality, softwareTag, location, captureTimings, str, onCompletion));
    }

    /**
     * The bitmap is read later on a worker thread, when the job runs, not during this call.
     */
    public final void saveBitmap(Bitmap bitmap, File destFile, PhotoSize preferredPhotoSize, int jpegQuality, String softwareTag, Location location, Function1 onCompletion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destFile, "dest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferredPhotoSize, "preferredPhotoSize");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(softwareTag, "softwareTag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        this.executor.submit(new BitmapFileSaver(bitmap, destFile, preferredPhotoSize, jpegQuality, softwareTag, location, onCompletion));
    }

    /**
     * The source file is read only when the job runs, so it must still exist at that point.
     */
    public final void saveFile(File sourceFile, File destFile, PhotoSize preferredPhotoSize, int jpegQuality, String softwareTag, Location location, Function1 onCompletion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceFile, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destFile, "dest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferredPhotoSize, "preferredPhotoSize");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(softwareTag, "softwareTag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        this.executor.submit(new FileImageSaver(sourceFile, destFile, preferredPhotoSize, jpegQuality, softwareTag, location, onCompletion));
    }
}
