/*
 * Maps a ServerSyncError to its user-facing message through SyncErrorMessages.getErrorMessage,
 * with a shared INSTANCE for reuse. h() casts its argument, so a wrong type throws
 * ClassCastException and null fails the not-null check.
 */
package com.galsabex.android.activities;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import app.inspection.ui.SyncErrorMessages;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ServerSyncErrorFormatter extends Lambda implements t6.l_2 {
    public static final ServerSyncErrorFormatter INSTANCE = new ServerSyncErrorFormatter();

    ServerSyncErrorFormatter() {
        super(1);
    }

    public final CharSequence format(final ServerSyncError error) {
        Intrinsics.checkNotNullParameter(error, "it");
        return SyncErrorMessages.getErrorMessage(error);
    }

    @Override
    public Object h(final Object p) {
        return this.format((ServerSyncError) p);
    }
}
