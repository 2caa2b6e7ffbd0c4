/*
 * Supplies the DownloadViewModel for InspectionActivity through a ViewModelProvider scoped to that
 * activity, so later calls within the same activity get back the instance already stored.
 */
package com.galsabex.android.activities;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;
import app.callbacks.Producer;
import app.media.viewmodel.DownloadViewModel;

final class InspectionViewModelInitializer extends Lambda implements Producer {
    final InspectionActivity activity;

    InspectionViewModelInitializer(InspectionActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final DownloadViewModel create() {
        return (DownloadViewModel) new ViewModelProvider(activity).get(DownloadViewModel.class);
    }
}
