/*
 * Converts the EXIF orientation tag, values 1 to 8, into a Matrix that puts the pixels upright.
 */
package app.util2;

import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ExifOrientationKt {
    // Builds the transform that undoes the EXIF orientation of the image.
    public static final Matrix orientationMatrix(ExifInterface exifInterface) {
        Intrinsics.checkNotNullParameter(exifInterface, "<this>");
        // A missing tag reads as 1, and 1 or any value outside 2 to 8 matches no case, leaving the
        // identity matrix.
        int orientation = exifInterface.getAttributeInt("Orientation", 1);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setRotate(180.0f);
                // set replaces any earlier transform and postScale applies after it, so each
                // mirrored case is rotate first, then flip horizontally.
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
}
