/*
 * Fragment that holds one Bitmap in a field. Because onCreate marks it as retained, the instance
 * and its bitmap are kept across configuration changes.
 */
package app.inspection3;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class BitmapFragment extends Fragment {
    private Bitmap bitmap;

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would be recreated on rotation and the stored bitmap
        // would be lost.
        setRetainInstance(true);
    }
}
