/*
 * File-based counterparts to the in-memory decoding. They read image bounds without decoding
 * pixels, read the EXIF orientation, and combine the two into upright bounds that choose a
 * subsampling factor for the full decode. writeExifTags merges capture metadata into the file's
 * EXIF. IO failures in the reading helpers are rethrown unchecked through sneakyThrow, so callers
 * see the original exception type even though no throws clause declares it.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.PhotoSize;
import app.photo.AspectRatio;
import app.photo.CaptureTimings;
import app.util.IoUtils;
import kotlin.text.StringsKt;

public final class ImageFilesKt {
    public static final Bitmap decodeSampledFile(File file, PhotoSize photoSize) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(photoSize, "preferredPhotoSize");
        // Bounds are swapped for rotated orientations so the sample size is chosen against the
        // upright width and height; a file BitmapFactory cannot read returns null here before any
        // full decode.
        AspectRatio orientedBounds = readOrientedBounds(file);
        if (orientedBounds == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = photoSize.getSampleSize(orientedBounds);
        // The input stream is closed once decoding finishes.
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            // decodeStream can still return null if the pixel decode fails, so the result is
            // nullable.
            return BitmapFactory.decodeStream(fileInputStream, null, options);
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
    }

    public static final int readExifOrientation(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        try {
            // Opens the file apart from the bounds read; a missing tag gives 1.
            return new ExifInterface(file).getAttributeInt("Orientation", 1);
        } catch (Throwable throwable) {
            // sneakyThrow always throws; writing throw lets the method end without a return value.
            throw sneakyThrow(throwable);
        }
    }

    private static final AspectRatio readImageBounds(File file) {
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills only outWidth and outHeight and returns no bitmap, so no
            // pixels are decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            // BitmapFactory reports -1 dimensions when the stream is not a decodable image, which
            // becomes null here.
            if (options.outWidth < 0 || options.outHeight < 0) {
                return null;
            }
            return new AspectRatio(options.outWidth, options.outHeight);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Image bounds with width and height swapped when the EXIF orientation is rotated by 90 degrees.
    public static final AspectRatio readOrientedBounds(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        AspectRatio imageBounds = readImageBounds(file);
        if (imageBounds == null) {
            return null;
        }
        int orientation = readExifOrientation(file);
        // Orientations 5 to 8 include a 90 degree turn, e.g. a 4000x3000 file with orientation 6
        // reports 3000x4000.
        boolean rotated = orientation == 5 || orientation == 6 || orientation == 7 || orientation == 8;
        return rotated ? new AspectRatio(imageBounds.getHeight(), imageBounds.getWidth()) : imageBounds;
    }

    /**
     * Default-argument entry: bit 64 of the mask marks focusInfo as omitted, and it is then passed
     * as null.
     */
    public static void writeExifTags$default(File file, int width, int height, int orientation, Location location, String softwareTag, CaptureTimings captureTimings, String focusInfo, int mask, Object obj) throws IOException {
        if ((mask & 64) != 0) {
            focusInfo = null;
        }
        writeExifTags(file, width, height, orientation, location, softwareTag, captureTimings, focusInfo);
    }

    public static final void writeExifTags(File file, int width, int height, int orientation, Location location, String softwareTag, CaptureTimings captureTimings, String focusInfo) throws IOException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(softwareTag, "softwareTag");
        // Loads the file's existing EXIF so the tags below are merged into it; nothing reaches the
        // file until saveAttributes.
        ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
        exifInterface.setAttribute("Orientation", String.valueOf(orientation));
        exifInterface.setAttribute("Make", Build.MANUFACTURER);
        exifInterface.setAttribute("Model", Build.MODEL);
        exifInterface.setAttribute("Software", softwareTag);
        // One timestamp in the EXIF date layout, formatted with the US locale so the digits stay
        // ASCII; it is the time of writing in the device's default time zone.
        String dateTime = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis()));
        exifInterface.setAttribute("DateTimeOriginal", dateTime);
        exifInterface.setAttribute("DateTime", dateTime);
        // Semicolon-separated capture details stored in the maker note
        String makerNote = "";
        if (captureTimings != null) {
            makerNote = "" + captureTimings.toMetadataString();
        }
        // The marker is added only when the fix came from a mock provider.
        if (location != null && location.isFromMockProvider()) {
            if (!StringsKt.isBlank(makerNote)) {
                makerNote = makerNote + ";";
            }
            makerNote = makerNote + "mckl";
        }
        // A semicolon is added only when something comes before the part, e.g. timings T, a mock
        // fix and focus F give "T;mckl;focus:F".
        if (focusInfo != null && !StringsKt.isBlank(focusInfo)) {
            if (!StringsKt.isBlank(makerNote)) {
                makerNote = makerNote + ";";
            }
            makerNote = makerNote + "focus:" + focusInfo;
        }
        // A blank note sets no MakerNote, leaving any value already in the file.
        if (!StringsKt.isBlank(makerNote)) {
            exifInterface.setAttribute("MakerNote", makerNote);
        }
        exifInterface.setAttribute("ImageWidth", String.valueOf(width));
        exifInterface.setAttribute("ImageLength", String.valueOf(height));
        if (location != null) {
            // GPS tags are set only when a location is given.
            exifInterface.setGpsInfo(location);
        }
        // Rewrites the file in place; if an exception stops the method before this call, none of
        // the attributes above are saved.
        exifInterface.saveAttributes();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so a checked exception passes out of methods
        // that declare no throws clause.
        throw (T) thrown;
    }
}
