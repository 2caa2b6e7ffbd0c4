/*
 * Supplies GPSScreenshotActivity's inspection id, taken from its launching intent's extra as a
 * boxed Long, with -1 when the extra is missing.
 */
package com.galsabex.android.activities;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class InspectionIdProvider extends Lambda implements Producer {
    final GPSScreenshotActivity activity;

    InspectionIdProvider(GPSScreenshotActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Long create() {
        return Long.valueOf(activity.getIntent().getLongExtra("com.galsabex.android.inspection_id", -1L));
    }
}
