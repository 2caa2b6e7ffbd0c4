package app.inspection3;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.j0_2;

/**
 * Holds a Bitmap in a fragment. Only setBitmap changes it.
 */
public final class BitmapFragment extends j0_2 {
    private Bitmap bitmap;

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void e3(Bundle savedInstanceState) {
        super.e3(savedInstanceState);
        x4(true);
    }
}
