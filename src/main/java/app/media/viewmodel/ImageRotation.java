package app.media.viewmodel;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class ImageRotation {
    private ImageRotation() {
    }

    /**
     * A new bitmap turned clockwise by the angle in degrees (negative turns anticlockwise).
     */
    static Bitmap rotate(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
