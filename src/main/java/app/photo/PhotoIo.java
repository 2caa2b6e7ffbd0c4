/*
 * Singleton of JPEG helpers for photo files. decodeSampled loads a file no larger than a given
 * side: it subsamples while decoding, scales to the exact size and applies the EXIF orientation to
 * the pixels. writeWithExif compresses a bitmap to a file, then reopens it to add camera, time,
 * timing and GPS tags. rewriteWithExif replaces a file's pixels but carries a fixed set of its old
 * tags over to the new JPEG. Both writers call saveAttributes only after the JPEG stream is
 * closed.
 */
package app.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoIo {
    public static final PhotoIo INSTANCE = new PhotoIo();

    private PhotoIo() {
    }

    public static /* synthetic */ Bitmap decodeSampled$default(PhotoIo photoIo, File file, Integer num, int i, Object obj) {
        // Mask bit 2 marks maxSide as omitted, which turns it into null and decodes at full size.
        if ((i & 2) != 0) {
            num = null;
        }
        return photoIo.decodeSampled(file, num);
    }

    public final Bitmap decodeSampled(File file, Integer maxSide) {
        try {
            int sampleSize;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
            FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass reads only the dimensions and allocates no pixels, so the sample
            // size can be chosen before the real decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(boundsStream, null, opts);
            boundsStream.close();
            if (maxSide == null || (opts.outHeight <= maxSide.intValue() && opts.outWidth <= maxSide.intValue())) {
                sampleSize = 1;
            } else {
                // Integer division, then log base 2 floored to a power of two, so the decoded
                // image never shrinks below maxSide. For example, 4000x3000 with maxSide 1500
                // gives 4000/1500 = 2, log2 = 1, sample size 2.
                double log = Math.log(Math.max(opts.outHeight, opts.outWidth) / maxSide.intValue()) / Math.log(2.0d);
                sampleSize = (int) Math.pow(2.0d, Math.floor(log));
            }
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            opts2.inSampleSize = sampleSize;
            Bitmap im;
            try (FileInputStream decodeStream = new FileInputStream(file)) {
                im = BitmapFactory.decodeStream(decodeStream, null, opts2);
            }
            if (im == null) {
                return null;
            }
            // The power-of-two decode can leave the image larger than maxSide, so it is scaled by
            // maxSide over its longer side; in the same example, 2000x1500 times 0.75 gives
            // 1500x1125.
            if (maxSide != null && (im.getWidth() > maxSide.intValue() || im.getHeight() > maxSide.intValue())) {
                double ratio = (double) maxSide.intValue() / Math.max(im.getWidth(), im.getHeight());
                im = Bitmap.createScaledBitmap(im, (int) Math.ceil(im.getWidth() * ratio), (int) Math.ceil(ratio * im.getHeight()), true);
            }
            // The file is opened a third time, this time for its tags; without an orientation tag
            // the bitmap is returned as decoded.
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int orientation = exif.getAttributeInt("Orientation", -1);
            if (orientation != -1) {
                // The matrix is applied to the pixels themselves, so callers need not read the tag
                // again.
                im = Bitmap.createBitmap(im, 0, 0, im.getWidth(), im.getHeight(), orientationMatrix(orientation), true);
            }
            return im;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void writeWithExif(Bitmap bitmap, File destFile, Location location, int quality, CaptureTimings captureTimings) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destFile, "destFile");
        // The stream is flushed and closed before ExifInterface reopens the file, so the tags go
        // into a complete JPEG.
        try (FileOutputStream os = new FileOutputStream(destFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            os.flush();
        }
        ExifInterface exif = new ExifInterface(destFile.getAbsolutePath());
        // Orientation 1 means no transform, so viewers show the stored pixels as they are.
        exif.setAttribute("Orientation", "1");
        exif.setAttribute("Make", Build.MANUFACTURER);
        exif.setAttribute("Model", Build.MODEL);
        // EXIF date layout in the local time zone; Locale.US keeps the digits ASCII.
        String timestamp = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis()));
        exif.setAttribute("DateTimeOriginal", timestamp);
        exif.setAttribute("DateTime", timestamp);
        if (captureTimings != null) {
            exif.setAttribute("MakerNote", captureTimings.toMetadataString());
        }
        exif.setAttribute("ImageWidth", String.valueOf(bitmap.getWidth()));
        exif.setAttribute("ImageLength", String.valueOf(bitmap.getHeight()));
        if (location != null) {
            // Coordinates are written as unsigned degree-minute-second rationals, and the sign
            // moves into the N/S and E/W reference tags.
            double altLat = location.getLatitude();
            double altLon = location.getLongitude();
            exif.setAttribute("GPSLatitude", toDmsString(altLat));
            exif.setAttribute("GPSLatitudeRef", latitudeRef(altLat));
            exif.setAttribute("GPSLongitude", toDmsString(altLon));
            exif.setAttribute("GPSLongitudeRef", longitudeRef(altLon));
        }
        exif.saveAttributes();
    }

    /**
     * For example, 12.5 gives 12 degrees, 30 minutes and 0 thousandths of a second, so
     * "12/1,30/1,0/1000". Seconds are truncated to whole thousandths.
     */
    private final String toDmsString(double coord) {
        StringBuilder sb = new StringBuilder(20);
        double coord2 = Math.abs(coord);
        int degrees = (int) coord2;
        double coord3 = coord2 - degrees;
        int minutes = (int) (60 * coord3);
        double coord4 = coord3 - (minutes / 60.0d);
        sb.append(degrees).append("/1,").append(minutes).append("/1,").append((int) (3600000.0d * coord4)).append("/1000");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return sb2;
    }

    private final String latitudeRef(double coord) {
        return coord < 0.0d ? "S" : "N";
    }

    private final String longitudeRef(double coord) {
        return coord < 0.0d ? "W" : "E";
    }

    public final void rewriteWithExif(Bitmap bitmap, File destFile, int quality) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destFile, "destFile");
        // Only these tags survive the rewrite. Any other tag in the old file, DateTimeOriginal
        // included, is lost.
        String[] exifTags = {"Orientation", "Make", "Model", "DateTime", "MakerNote", "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef"};
        HashMap<String, String> tagValues = new HashMap<>();
        // destFile must already exist, since its tags are read before it is overwritten.
        ExifInterface exifBefore = new ExifInterface(destFile.getAbsolutePath());
        int length = exifTags.length;
        int tagIndex = 0;
        while (true) {
            if (tagIndex >= length) {
                break;
            }
            String tag = exifTags[tagIndex];
            String attr = exifBefore.getAttribute(tag);
            if (attr != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(attr, "it");
                tagValues.put(tag, attr);
            }
            tagIndex++;
        }
        // The old DateTime also becomes the new DateTimeOriginal, so both end up holding the
        // earlier time.
        String oldDate = exifBefore.getAttribute("DateTime");
        // Truncating the file discards the old tags, which is why they were copied into tagValues
        // first.
        try (FileOutputStream os = new FileOutputStream(destFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            os.flush();
        }
        ExifInterface after = new ExifInterface(destFile.getAbsolutePath());
        int length2 = exifTags.length;
        for (int restoreIndex = 0; restoreIndex < length2; restoreIndex++) {
            String tag2 = exifTags[restoreIndex];
            String value = tagValues.get(tag2);
            if (value != null) {
                after.setAttribute(tag2, value);
            }
        }
        if (oldDate != null) {
            after.setAttribute("DateTimeOriginal", oldDate);
        }
        // Size tags always follow the new bitmap, not the copied values.
        after.setAttribute("ImageWidth", String.valueOf(bitmap.getWidth()));
        after.setAttribute("ImageLength", String.valueOf(bitmap.getHeight()));
        after.saveAttributes();
    }

    private final Matrix orientationMatrix(int exifOrientation) {
        Matrix matrix = new Matrix();
        // EXIF orientation codes 2 to 8 map to mirrorings and rotations, e.g. 6 rotates by 90
        // degrees; 1, -1 and any other value leave the identity matrix.
        switch (exifOrientation) {
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 5:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
        }
        return matrix;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)" and need no
        // statement after it; nothing is ever returned.
        throw (T) thrown;
    }
}
