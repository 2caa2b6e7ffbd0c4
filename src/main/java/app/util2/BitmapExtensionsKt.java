/*
 * Turns a decoded bitmap into one of the preferred photo size. fitToPreferred first applies the
 * orientation matrix, then scales so the image covers the target in both dimensions, then crops
 * the overflow evenly from both sides. Each step returns its input unchanged when it has nothing
 * to do, so a bitmap that already fits passes through without copies. saveAsJpeg writes any bitmap
 * to a file at a given quality.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.PhotoSize;
import app.photo.AspectRatio;

public final class BitmapExtensionsKt {
    // Crops the bitmap around its centre to the target size.
    private static final Bitmap cropToSize(Bitmap bitmap, PhotoSize photoSize) {
        // The target is recomputed from the bitmap it is given, so after scaleToFill it comes from
        // the scaled size.
        AspectRatio targetSize = photoSize.getTargetSize(sizeOf(bitmap));
        if (Intrinsics.areEqual(targetSize, sizeOf(bitmap))) {
            return bitmap;
        }
        // Offsets split the excess equally, e.g. a width of 1200 cropped to 1000 starts at x 100;
        // integer division puts an odd leftover pixel on the right or bottom. createBitmap needs
        // the rectangle to lie within the bitmap's bounds.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - targetSize.getWidth()) / 2, (bitmap.getHeight() - targetSize.getHeight()) / 2, targetSize.getWidth(), targetSize.getHeight());
        Intrinsics.checkNotNullExpressionValue(cropped, "createBitmap(this,\n     …width, targetSize.height)");
        return cropped;
    }

    public static final AspectRatio sizeOf(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        return new AspectRatio(bitmap.getWidth(), bitmap.getHeight());
    }

    private static final Bitmap applyOrientation(Bitmap bitmap, Matrix matrix) {
        // An identity matrix, as built for orientation 1 or a missing tag, skips the copy.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        // Filtering smooths the resampling; a 90 degree rotation swaps width and height in the
        // result.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(rotated, "createBitmap(this,\n     …                    true)");
        return rotated;
    }

    /**
     * Default-argument entry: when bit 2 of the mask is set the matrix was omitted and an identity
     * matrix is used, so no reorientation happens.
     */
    public static Bitmap fitToPreferred$default(Bitmap bitmap, PhotoSize photoSize, Matrix matrix, int i, Object obj) {
        if ((i & 2) != 0) {
            matrix = new Matrix();
        }
        return fitToPreferred(bitmap, photoSize, matrix);
    }

    public static final Bitmap fitToPreferred(Bitmap bitmap, PhotoSize photoSize, Matrix matrix) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(photoSize, "preferredPhotoSize");
        Intrinsics.checkNotNullParameter(matrix, "orientationMatrix");
        // Orientation comes first so that scaling and cropping work on the final width and height.
        return cropToSize(scaleToFill(applyOrientation(bitmap, matrix), photoSize), photoSize);
    }

    // Scales the bitmap so that it covers the target size in both dimensions.
    private static final Bitmap scaleToFill(Bitmap bitmap, PhotoSize photoSize) {
        AspectRatio targetSize = photoSize.getTargetSize(sizeOf(bitmap));
        float scaleX = (float) targetSize.getWidth() / bitmap.getWidth();
        float scaleY = (float) targetSize.getHeight() / bitmap.getHeight();
        // The larger factor makes both sides reach the target; with a 1000x1000 target, 4000x3000
        // gives 0.25 and about 0.333, so it scales to 1333x1000 and the crop then trims the width.
        float scale = Math.max(scaleX, scaleY);
        int width = (int) (bitmap.getWidth() * scale);
        int height = (int) (bitmap.getHeight() * scale);
        // When the factor works out to 1 the original bitmap is returned, not a copy.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(this,…targetScaledHeight, true)");
        return scaled;
    }

    public static final void saveAsJpeg(Bitmap bitmap, File file, int i) throws IOException {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(file, "file");
        // The stream is closed even if compress or flush throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // i is the JPEG quality passed straight to compress, which takes 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, fileOutputStream);
            fileOutputStream.flush();
        }
    }
}
