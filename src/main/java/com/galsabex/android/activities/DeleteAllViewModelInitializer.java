/*
 * Supplies the DataPurgeViewModel for DeleteAllActivity through a ViewModelProvider scoped to that
 * activity, so later calls within the same activity get back the instance already stored instead
 * of a new one.
 */
package com.galsabex.android.activities;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;
import app.media.viewmodel.DataPurgeViewModel;

final class DeleteAllViewModelInitializer extends Lambda implements Producer {
    final DeleteAllActivity activity;

    DeleteAllViewModelInitializer(DeleteAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final DataPurgeViewModel create() {
        return (DataPurgeViewModel) new ViewModelProvider(activity).get(DataPurgeViewModel.class);
    }
}
