package com.galsabex.android.activities;

import android.graphics.Bitmap;

import app.binding.ImageInputChoiceCaptureActivityBinding;

/**
 * Shows a bitmap in the magnified image view.
 */
final class PreviewBitmapHandler extends u6.o_2 implements t6.l_2 {
    final ImageInputChoiceCaptureActivity activity;

    PreviewBitmapHandler(final ImageInputChoiceCaptureActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void showPreview(final Bitmap bitmap) {
        ImageInputChoiceCaptureActivityBinding binding = ImageInputChoiceCaptureActivity
                .getBinding(this.activity);
        // A binding that is not yet set is reported as an uninitialized "binding" property before
        // the dereference.
        if (binding == null) {
            u6.n_2.o("binding");
            binding = null;
        }
        binding.magnifiedImageView.setImageBitmap(bitmap);
    }

    @Override
    public Object h(final Object p) {
        this.showPreview((Bitmap) p);
        return i6.v_2.a;
    }
}
