package app.camera;

import android.graphics.Bitmap;

import i6.v_2;
import app.callbacks.l_2;
import app.collections.o_2;

final class BitmapHandler extends o_2 implements l_2 {
    final LorveDexViewModel viewModel;

    BitmapHandler(LorveDexViewModel $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    /**
     * Publishes the bitmap to the model's image count holder.
     */
    public final void onBitmap(Bitmap p1) {
        this.viewModel.getImageCount().j(p1);
    }

    @Override
    public Object h(Object obj) {
        onBitmap((Bitmap) obj);
        return v_2.a;
    }
}
