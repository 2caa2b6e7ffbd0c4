/*
 * Holds the static helper for MigrationViewModel. isMigrationPending reports true until
 * migrateFormFiles has recorded completion in AppPreferences.
 */
package app.migration;

import android.content.Context;

import app.inspections.store.AppPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MigrationViewModelCompanion {

    private MigrationViewModelCompanion() {
    }

    /**
     * Marker-argument constructor used by MigrationViewModel's static field. The argument is
     * ignored.
     */
    public MigrationViewModelCompanion(final DefaultConstructorMarker marker) {
        this();
    }

    public final boolean isMigrationPending(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return !((AppPreferences) AppPreferences.Companion.getInstance(context)).isCompletedFormadeFileSplit();
    }
}
