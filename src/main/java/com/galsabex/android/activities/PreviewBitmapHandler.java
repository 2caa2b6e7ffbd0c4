/*
 * Shows a bitmap in the capture activity's magnified image view: h() casts its argument to Bitmap
 * and showPreview sets it on binding.magnifiedImageView, then returns Unit.INSTANCE.
 */
package com.galsabex.android.activities;

import android.graphics.Bitmap;

import app.binding.ImageInputChoiceCaptureActivityBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PreviewBitmapHandler extends Lambda implements t6.l_2 {
    final ImageInputChoiceCaptureActivity activity;

    PreviewBitmapHandler(final ImageInputChoiceCaptureActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void showPreview(final Bitmap bitmap) {
        ImageInputChoiceCaptureActivityBinding binding = ImageInputChoiceCaptureActivity
                .getBinding(this.activity);
        // If the activity's binding was never set, the Kotlin intrinsic throws
        // UninitializedPropertyAccessException, so the null assignment after it never runs and the
        // view is never touched.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.magnifiedImageView.setImageBitmap(bitmap);
    }

    @Override
    public Object h(final Object p) {
        this.showPreview((Bitmap) p);
        return Unit.INSTANCE;
    }
}
