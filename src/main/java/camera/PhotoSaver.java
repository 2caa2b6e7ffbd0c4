/*
 * Runnable that turns captured image bytes into a saved photo: it reports the flash state, decodes
 * and orients the bytes at preferredPhotoSize, writes them as JPEG to dest at the given quality,
 * and then writes EXIF tags to that file. EXIF data and the flash flag come from
 * ExifFromBytesProducer and FlashProducer through Lazy holders, so in run the bytes are parsed for
 * EXIF only when a CaptureTimings listener is present. completion gets true after all steps
 * succeed; on any Throwable dest is deleted and completion gets false.
 */
package camera;

import android.graphics.Bitmap;
import android.location.Location;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;

import app.inspections.store.PhotoSize;
import app.photo.AppUtils;
import app.photo.CaptureTimings;
import app.util2.BitmapExtensionsKt;
import app.util2.ImageDecodingKt;
import app.util2.ImageFilesKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PhotoSaver implements Runnable
{
    private final byte[] imageData;
    private final File dest;
    private final PhotoSize preferredPhotoSize;
    private final int quality;
    private final String softwareTag;
    private final Location location;
    private final CaptureTimings listener;
    private final String tag;
    private final Function1 completion;
    private final Lazy exifHolder;
    private final Lazy flashHolder;

    public PhotoSaver(byte[] imageData, File dest, PhotoSize preferredPhotoSize, int quality, String softwareTag, Location location, CaptureTimings listener, String tag, Function1 completion) {
        super();
        Intrinsics.checkNotNullParameter(imageData,"imageData");
        Intrinsics.checkNotNullParameter(dest,"dest");
        Intrinsics.checkNotNullParameter(preferredPhotoSize,"preferredPhotoSize");
        Intrinsics.checkNotNullParameter(softwareTag,"softwareTag");
        Intrinsics.checkNotNullParameter(completion,"onCompletion");

        this.imageData = imageData;
        this.dest = dest;
        this.preferredPhotoSize = preferredPhotoSize;
        this.quality = quality;
        this.softwareTag = softwareTag;
        this.location = location;
        this.listener = listener;
        this.tag = tag;
        this.completion = completion;
        // Both producers capture this, but each Lazy defers its producer until getValue, so
        // nothing is parsed during construction.
        this.exifHolder = LazyKt.lazy(new ExifFromBytesProducer(this));
        this.flashHolder = LazyKt.lazy(new FlashProducer(this));
    }

    private final boolean isFlashOn() {
        return (Boolean)this.flashHolder.getValue();
    }

    private final ExifInterface getExif() {
        return (ExifInterface)this.exifHolder.getValue();
    }

    @Override
    public void run() {
        try {
            CaptureTimings timings = this.listener;

            if (timings != null) {
                timings.setFlashFired(this.isFlashOn());
            }

            Bitmap bitmap = ImageDecodingKt.decodeOriented(this.imageData, this.preferredPhotoSize);
            BitmapExtensionsKt.saveAsJpeg(bitmap, this.dest, this.quality);
            // Width and height come from the decoded bitmap, so the tags describe the pixels
            // actually written rather than the source bytes.
            ImageFilesKt.writeExifTags(this.dest, bitmap.getWidth(), bitmap.getHeight(), 1, this.location, this.softwareTag, this.listener, this.tag);
            this.completion.invoke(Boolean.TRUE);
        } catch (Throwable e) {
            // Any failure, including one while reading EXIF for the flash flag, removes whatever
            // was written to dest before completion hears false.
            e.printStackTrace();
            AppUtils.INSTANCE.deleteRecursively(this.dest);
            this.completion.invoke(Boolean.FALSE);
        }

    }

    public static final byte[] getImageData(PhotoSaver $this) {
        return $this.imageData;
    }

    public static final ExifInterface getExifFrom(PhotoSaver $this) {
        return $this.getExif();
    }
}
