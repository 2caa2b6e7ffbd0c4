/*
 * Zero-argument function that returns the inspection id from the LorveDex activity's intent extra
 * as a Long.
 */
package com.galsabex.android.screens.lorvedex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectionIdProvider extends Lambda implements Function0 {
    final LorveDexActivity activity;

    InspectionIdProvider(final LorveDexActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
	public final Long invoke() {
        // Yields 0 when the extra is absent.
        return this.activity.getIntent().getLongExtra("inspection_id", 0L);
    }
}
