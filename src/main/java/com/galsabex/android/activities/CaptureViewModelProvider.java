/*
 * Obtains the CaptureSelectionViewModel for an ImageInputChoiceCaptureActivity from a
 * ViewModelProvider scoped to that activity, so repeated calls while the activity's ViewModel
 * store lives return the same instance instead of a new one.
 */
package com.galsabex.android.activities;

import androidx.lifecycle.ViewModelProvider;

import app.media.viewmodel.CaptureSelectionViewModel;
import kotlin.jvm.internal.Lambda;

final class CaptureViewModelProvider extends Lambda implements t6.a_2 {
    final ImageInputChoiceCaptureActivity activity;

    CaptureViewModelProvider(final ImageInputChoiceCaptureActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final CaptureSelectionViewModel b() {
        ViewModelProvider provider = new ViewModelProvider(this.activity);
        return (CaptureSelectionViewModel) provider.get(CaptureSelectionViewModel.class);
    }
}
