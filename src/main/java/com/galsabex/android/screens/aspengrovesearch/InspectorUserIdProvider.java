/*
 * Zero-argument function that returns the inspector user id from the search activity's intent
 * extra, boxed as an Integer.
 */
package com.galsabex.android.screens.aspengrovesearch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectorUserIdProvider extends Lambda implements Function0 {
    final ObviLixSearchActivity activity;

    InspectorUserIdProvider(final ObviLixSearchActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
	public final Integer invoke() {
        // Yields 0 when the extra is absent.
        return this.activity.getIntent().getIntExtra("com.galsabex.android.inspector_user_id", 0);
    }
}
