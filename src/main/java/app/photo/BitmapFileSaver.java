/*
 * Runnable job that shrinks an in-memory bitmap toward a preferred PhotoSize and writes it to the
 * destination as JPEG at the given quality. It then stamps EXIF tags with the fitted dimensions,
 * the optional location and the software tag, and reports success through the callback. On any
 * failure the destination is deleted and the callback gets false.
 */
package app.photo;

import android.graphics.Bitmap;
import android.location.Location;

import java.io.File;

import app.inspections.store.PhotoSize;
import app.util2.BitmapExtensionsKt;
import app.util2.ImageFilesKt;
import kotlin.jvm.functions.Function1;

public final class BitmapFileSaver implements Runnable {
    private final Bitmap bitmap;
    private final File destFile;
    private final int jpegQuality;
    private final Location location;
    private final Function1 onCompletion;
    private final PhotoSize preferredSize;
    private final String softwareTag;

    /**
     * location is the only argument left unchecked, so it may be null; the other checks throw on
     * null before any work starts.
     */
    public BitmapFileSaver(Bitmap bitmap, File destFile, PhotoSize preferredPhotoSize, int jpegQuality, String softwareTag, Location location, Function1 onCompletion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destFile, "dest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferredPhotoSize, "preferredPhotoSize");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(softwareTag, "softwareTag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        this.bitmap = bitmap;
        this.destFile = destFile;
        this.preferredSize = preferredPhotoSize;
        this.jpegQuality = jpegQuality;
        this.softwareTag = softwareTag;
        this.location = location;
        this.onCompletion = onCompletion;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Bitmap fitToPreferred$default = BitmapExtensionsKt.fitToPreferred$default(this.bitmap, this.preferredSize, null, 2, null);
            BitmapExtensionsKt.saveAsJpeg(fitToPreferred$default, this.destFile, this.jpegQuality);
            // The tags use the fitted bitmap's width and height, so they match the pixels just
            // written.
            ImageFilesKt.writeExifTags$default(this.destFile, fitToPreferred$default.getWidth(), fitToPreferred$default.getHeight(), 1, this.location, this.softwareTag, null, null, 64, null);
            this.onCompletion.invoke(Boolean.TRUE);
        } catch (Throwable e) {
            e.printStackTrace();
            AppUtils.INSTANCE.deleteRecursively(this.destFile);
            this.onCompletion.invoke(false);
        }
    }
}
