/*
 * Decodes image bytes in memory into an upright bitmap of the preferred size. EXIF is read once
 * from the bytes; its pixel dimensions choose a subsampling factor for the decode, and its
 * orientation tag becomes the matrix that fitToPreferred applies before scaling and cropping.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.PhotoSize;
import app.photo.AspectRatio;

public final class ImageDecodingKt {
    public static final Bitmap decodeSampled(byte[] bArr, PhotoSize photoSize, ExifInterface imageDataExifInterface) {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        Intrinsics.checkNotNullParameter(photoSize, "preferredPhotoSize");
        Intrinsics.checkNotNullParameter(imageDataExifInterface, "imageDataExifInterface");
        // Missing dimension tags come through as -1, and PhotoSize decides what sample size that
        // yields; these are the stored dimensions, not swapped for rotation.
        AspectRatio aspectRatio = new AspectRatio(imageDataExifInterface.getAttributeInt("PixelXDimension", -1), imageDataExifInterface.getAttributeInt("PixelYDimension", -1));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = photoSize.getSampleSize(aspectRatio);
        // inSampleSize makes the decoder skip pixels, e.g. 4 decodes a 4000x3000 image at
        // 1000x750; the non-null check throws instead of returning null when the bytes cannot be
        // decoded.
        Bitmap decoded = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
        Intrinsics.checkNotNullExpressionValue(decoded, "decodeByteArray(this,\n  …                 options)");
        return decoded;
    }

    public static final Bitmap decodeOriented(byte[] bArr, PhotoSize photoSize) throws IOException {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        Intrinsics.checkNotNullParameter(photoSize, "preferredPhotoSize");
        // EXIF is read from its own stream over the same bytes, which are then decoded in full
        // separately.
        ExifInterface imageDataExifInterface = new ExifInterface(new ByteArrayInputStream(bArr));
        Matrix matrix = ExifOrientationKt.orientationMatrix(imageDataExifInterface);
        return BitmapExtensionsKt.fitToPreferred(decodeSampled(bArr, photoSize, imageDataExifInterface), photoSize, matrix);
    }
}
