package com.galsabex.android.activities;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import app.inspection.ui.SyncErrorMessages;

/**
 * Shared stateless function mapping a sync error to the text shown to the user.
 */
final class ServerSyncErrorFormatter extends u6.o_2 implements t6.l_2 {
    public static final ServerSyncErrorFormatter INSTANCE = new ServerSyncErrorFormatter();

    ServerSyncErrorFormatter() {
        super(1);
    }

    public final CharSequence format(final ServerSyncError error) {
        u6.n_2.f(error, "it");
        return SyncErrorMessages.getErrorMessage(error);
    }

    @Override
    public Object h(final Object p) {
        return this.format((ServerSyncError) p);
    }
}
