/*
 * Gets HomeActivity's RouteViewModel from a ViewModelProvider built with the factory returned by
 * HomeActivity.accessInspectionViewModel, so that factory creates the model once and later calls
 * reuse it from the activity's store.
 */
package com.galsabex.android.activities;

import androidx.lifecycle.ViewModelProvider;

import app.media.viewmodel.RouteViewModel;
import kotlin.jvm.internal.Lambda;

final class HomeViewModelProvider extends Lambda implements t6.a_2 {
    final HomeActivity activity;

    HomeViewModelProvider(final HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final RouteViewModel b() {
        ViewModelProvider provider = new ViewModelProvider(this.activity, HomeActivity.accessInspectionViewModel(this.activity));
        return (RouteViewModel) provider.get(RouteViewModel.class);
    }
}
