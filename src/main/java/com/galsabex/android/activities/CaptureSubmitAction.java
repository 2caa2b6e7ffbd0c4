/*
 * Action for the capture activity that asks its view model to save the current selection; b() runs
 * submitCapture and then returns Unit.INSTANCE.
 */
package com.galsabex.android.activities;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class CaptureSubmitAction extends Lambda implements t6.a_2 {
    final ImageInputChoiceCaptureActivity activity;

    CaptureSubmitAction(final ImageInputChoiceCaptureActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void submitCapture() {
        ImageInputChoiceCaptureActivity.getViewModelOf(this.activity).saveSelection();
    }

    @Override
    public Object b() {
        this.submitCapture();
        return Unit.INSTANCE;
    }
}
