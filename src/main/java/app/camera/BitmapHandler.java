/*
 * One-argument Kotlin lambda that takes a Bitmap and posts it into the LiveData returned by the
 * view model's getImageCount.
 */
package app.camera;

import android.graphics.Bitmap;

import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Lambda;

final class BitmapHandler extends Lambda implements l_2 {
    final CameraViewModel viewModel;

    BitmapHandler(CameraViewModel $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    public final void onBitmap(Bitmap p1) {
        // postValue allows calls from any thread, and observers receive the bitmap on the main
        // thread.
        this.viewModel.getImageCount().postValue(p1);
    }

    @Override
    public Object h(Object obj) {
        onBitmap((Bitmap) obj);
        return Unit.INSTANCE;
    }
}
