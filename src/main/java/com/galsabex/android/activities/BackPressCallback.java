/*
 * Back-press handler for ImageInputChoiceCaptureActivity that hides the activity's magnifier.
 */
package com.galsabex.android.activities;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    final ImageInputChoiceCaptureActivity activity;

    BackPressCallback(final ImageInputChoiceCaptureActivity activity) {
        // Constructed disabled, so back presses pass through to other handlers until it is
        // enabled.
        super(false);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        ImageInputChoiceCaptureActivity.hideMagnifierOf(this.activity);
    }
}
