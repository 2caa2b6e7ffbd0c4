package com.galsabex.android.screens.inspectionimage;

import android.view.ScaleGestureDetector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import gestures.ScaleListener;

/**
 * Lazy initializer for pinch detection; scale events go to a ScaleListener bound to the view.
 */
final class ScaleGestureDetectorFactory extends Lambda implements Function0 {

    final InspectionImageView view;

    ScaleGestureDetectorFactory(InspectionImageView inspectionImageView) {
        super(0);
        this.view = inspectionImageView;
    }

    @Override
    public final ScaleGestureDetector invoke() {
        return new ScaleGestureDetector(this.view.getContext(), new ScaleListener(this.view));
    }
}
