package com.galsabex.android.activities;

/**
 * Saves the current selection of the capture view model when invoked.
 */
final class CaptureSubmitAction extends u6.o_2 implements t6.a_2 {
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
        return i6.v_2.a;
    }
}
