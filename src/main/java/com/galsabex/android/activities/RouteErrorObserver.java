/*
 * Shows errors from HomeActivity's route view model as a notification dialog titled "Route
 * Operation Error", with text from SyncErrorMessages; h() casts its argument to ServerSyncError
 * and returns Unit.INSTANCE.
 */
package com.galsabex.android.activities;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import app.inspection.ui.SyncErrorMessages;
import app.photo.AppUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class RouteErrorObserver extends Lambda implements t6.l_2 {
    final HomeActivity activity;

    RouteErrorObserver(final HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onRouteError(final ServerSyncError error) {
        // Null means no pending error, which is also the value stored below.
        if (error == null) {
            return;
        }
        // Clearing the stored error before showing the dialog means the same error is not shown
        // again when the value is delivered later; a null delivery stops at the check above.
        HomeActivity.accessRouteViewModel(this.activity).getErrorData().setValue(null);
        AppUtils.INSTANCE.showNotificationDialog(this.activity.getSupportFragmentManager(), "Route Operation Error",
                                                 SyncErrorMessages.getErrorMessage(error)
        );
    }

    @Override
    public Object h(final Object p) {
        this.onRouteError((ServerSyncError) p);
        return Unit.INSTANCE;
    }
}
