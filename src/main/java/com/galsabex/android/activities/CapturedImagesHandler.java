/*
 * Reacts to a new list of selected images in the capture activity: h() casts its argument to a
 * List and onImagesSelected shows the images, then updates the count colours, then refreshes the
 * rest of the UI, in that order.
 */
package com.galsabex.android.activities;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class CapturedImagesHandler extends Lambda implements t6.l_2 {
    final ImageInputChoiceCaptureActivity activity;

    CapturedImagesHandler(final ImageInputChoiceCaptureActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onImagesSelected(final List itemList) {
        ImageInputChoiceCaptureActivity.showImages(this.activity, itemList);
        ImageInputChoiceCaptureActivity.updateCountColors(this.activity);
        ImageInputChoiceCaptureActivity.refreshUiOf(this.activity);
    }

    @Override
    public Object h(final Object p) {
        this.onImagesSelected((List) p);
        return Unit.INSTANCE;
    }
}
