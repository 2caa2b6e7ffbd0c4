/*
 * Reacts to a Boolean delete status for DeleteAllActivity. TRUE shows the progress dialog, FALSE
 * dismisses it and finishes the activity, and null leaves everything as it is. invoke is the
 * untyped Function1 entry point: it casts its argument to Boolean and returns Unit.
 */
package com.galsabex.android.activities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DeleteAllResultHandler extends Lambda implements Function1 {
    final DeleteAllActivity activity;

    DeleteAllResultHandler(DeleteAllActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onDeleteResult(Boolean clearStartedMessage) {
        if (Intrinsics.areEqual(clearStartedMessage, Boolean.TRUE)) {
            DeleteAllActivity.showProgressDialogOf(activity);
        }
        if (Intrinsics.areEqual(clearStartedMessage, Boolean.FALSE)) {
            DeleteAllActivity.dismissProgressDialogOf(activity);
            activity.finish();
        }
    }

    @Override
    public Object invoke(Object p1) {
        onDeleteResult((Boolean) p1);
        return Unit.INSTANCE;
    }
}
