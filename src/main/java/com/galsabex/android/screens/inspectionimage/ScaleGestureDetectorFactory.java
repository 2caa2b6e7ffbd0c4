package com.galsabex.android.screens.inspectionimage;

import android.view.ScaleGestureDetector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer for pinch detection; scale events go to the view itself.
 */
final class ScaleGestureDetectorFactory extends Lambda implements Function0 {

    final InspectionImageView view;

    ScaleGestureDetectorFactory(InspectionImageView inspectionImageView) {
        super(0);
        this.view = inspectionImageView;
    }

    @Override
    public final ScaleGestureDetector invoke() {
        return new ScaleGestureDetector(this.view.getContext(), this.view);
    }
}
