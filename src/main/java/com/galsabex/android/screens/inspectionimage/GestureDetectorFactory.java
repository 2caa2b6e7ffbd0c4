/*
 * Builds a GestureDetector for an InspectionImageView when invoked, using the view both as the
 * context source and as the gesture listener, so the detector can be created lazily.
 */
package com.galsabex.android.screens.inspectionimage;

import android.view.GestureDetector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GestureDetectorFactory extends Lambda implements Function0 {

    final InspectionImageView view;

    GestureDetectorFactory(InspectionImageView inspectionImageView) {
        super(0);
        this.view = inspectionImageView;
    }

    @Override
    public final GestureDetector invoke() {
        return new GestureDetector(this.view.getContext(), this.view);
    }
}
