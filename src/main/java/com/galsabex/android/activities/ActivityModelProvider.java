/*
 * Supplies the app preferences object for a LegacyLorveDexActivity: b() passes the activity to
 * AppPreferences.Companion.getInstance and casts what comes back to AppPreferences.
 */
package com.galsabex.android.activities;

import app.inspections.store.AppPreferences;
import kotlin.jvm.internal.Lambda;

final class ActivityModelProvider extends Lambda implements t6.a_2 {
    final LegacyLorveDexActivity activity;

    ActivityModelProvider(final LegacyLorveDexActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final AppPreferences b() {
        return (AppPreferences) AppPreferences.Companion.getInstance(this.activity);
    }
}
