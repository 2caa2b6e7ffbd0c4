/*
 * Returns the ImagePagerViewModel scoped to the given InspectionImageActivity. ViewModelProvider
 * hands back the same instance for that activity across calls and configuration changes, so this
 * can back a lazy property.
 */
package com.galsabex.android.screens.inspectionimage;

import androidx.lifecycle.ViewModelProvider;

import app.media.viewmodel.ImagePagerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectionImageViewModelFactory extends Lambda implements Function0 {

    final InspectionImageActivity activity;

    InspectionImageViewModelFactory(InspectionImageActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ImagePagerViewModel invoke() {
        return (ImagePagerViewModel) new ViewModelProvider(this.activity).get(ImagePagerViewModel.class);
    }
}
