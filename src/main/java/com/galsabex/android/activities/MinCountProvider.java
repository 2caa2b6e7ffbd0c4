/*
 * Reads the "Min" int extra from the capture activity's intent; a missing extra and an explicit -1
 * both come back as null instead of a number.
 */
package com.galsabex.android.activities;

import kotlin.jvm.internal.Lambda;

final class MinCountProvider extends Lambda implements t6.a_2 {
    final ImageInputChoiceCaptureActivity activity;

    MinCountProvider(final ImageInputChoiceCaptureActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Integer b() {
        int min = this.activity.getIntent().getIntExtra("Min", -1);
        Integer aux = min == -1 ? null : min;
        return aux;
    }
}
