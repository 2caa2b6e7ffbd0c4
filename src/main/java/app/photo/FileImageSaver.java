/*
 * Runnable job that turns an image file into a resized JPEG. It decodes the source subsampled
 * toward the preferred PhotoSize, builds an orientation matrix from the source's EXIF data and
 * passes it to fitToPreferred, then saves the result and writes fresh EXIF tags. Success or
 * failure reaches the caller only through onCompletion, and a failed run deletes the destination.
 */
package app.photo;

import camera.ExifFromFileProducer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

import app.inspections.store.PhotoSize;
import app.util2.BitmapExtensionsKt;
import app.util2.ExifOrientationKt;
import app.util2.ImageFilesKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public final class FileImageSaver implements Runnable {
    private final File destFile;
    private final Lazy exifLazy;
    private final Location location;
    private final Function1 onCompletion;
    private final int jpegQuality;
    private final PhotoSize preferredSize;
    private final File sourceFile;
    private final String softwareTag;

    public FileImageSaver(File sourceFile, File destFile, PhotoSize preferredPhotoSize, int jpegQuality, String softwareTag, Location location, Function1 onCompletion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceFile, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destFile, "dest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferredPhotoSize, "preferredPhotoSize");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(softwareTag, "softwareTag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        this.sourceFile = sourceFile;
        this.destFile = destFile;
        this.preferredSize = preferredPhotoSize;
        this.jpegQuality = jpegQuality;
        this.softwareTag = softwareTag;
        this.location = location;
        this.onCompletion = onCompletion;
        // Nothing is read here. The producer runs on the first getExif call inside run, and at
        // most once per saver.
        this.exifLazy = LazyKt.lazy(new ExifFromFileProducer(this));
    }

    // Gives the lazy EXIF reader access to the source file.
    public static final File getSourceFile(FileImageSaver saver) {
        return saver.sourceFile;
    }

    private final ExifInterface getExif() {
        return (ExifInterface) this.exifLazy.getValue();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Bitmap decodeSampledFile = ImageFilesKt.decodeSampledFile(this.sourceFile, this.preferredSize);
            // A null decode becomes an exception so it takes the same failure path: the
            // destination is deleted and the callback gets false.
            if (decodeSampledFile == null) {
                throw new IOException();
            }
            // Orientation comes from the source file's tags, since the destination has none yet.
            Matrix orientationMatrix = ExifOrientationKt.orientationMatrix(getExif());
            Bitmap fitToPreferred = BitmapExtensionsKt.fitToPreferred(decodeSampledFile, this.preferredSize, orientationMatrix);
            BitmapExtensionsKt.saveAsJpeg(fitToPreferred, this.destFile, this.jpegQuality);
            // Dimensions come from the fitted bitmap, so the new tags describe the stored pixels
            // rather than the source.
            ImageFilesKt.writeExifTags$default(this.destFile, fitToPreferred.getWidth(), fitToPreferred.getHeight(), 1, this.location, this.softwareTag, null, null, 64, null);
            this.onCompletion.invoke(Boolean.TRUE);
        } catch (Throwable e) {
            e.printStackTrace();
            AppUtils.INSTANCE.deleteRecursively(this.destFile);
            this.onCompletion.invoke(false);
        }
    }
}
