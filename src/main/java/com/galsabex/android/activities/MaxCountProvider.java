/*
 * Reads the "Max" int extra from the capture activity's intent; a missing extra and an explicit -1
 * both come back as null instead of a number.
 */
package com.galsabex.android.activities;

import kotlin.jvm.internal.Lambda;

final class MaxCountProvider extends Lambda implements t6.a_2 {
    final ImageInputChoiceCaptureActivity activity;

    MaxCountProvider(final ImageInputChoiceCaptureActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Integer b() {
        int max = this.activity.getIntent().getIntExtra("Max", -1);
        Integer aux = max == -1 ? null : max;
        return aux;
    }
}
