/*
 * Wraps the bitmap that CompanyPhotoCell shows. The constructor throws on a null bitmap, so
 * getBitmap never returns null.
 */
package app.inspection.ui4;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoModel {
    private final Bitmap bitmap;

    public PhotoModel(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
