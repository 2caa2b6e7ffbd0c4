/*
 * Builds IndeterminateProgressDialog instances and stores the message and cancel flag in arguments
 * under the keys the dialog reads.
 */
package dialogs;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogFactory {
    private ProgressDialogFactory() {
    }

    public ProgressDialogFactory(DefaultConstructorMarker markerDefaultConstructor) {
        this();
    }

    public static IndeterminateProgressDialog newInstance$default(ProgressDialogFactory progressDialogFactory, String str, boolean z, int i, Object obj) {
        // Bit 2 of the mask marks isCancelable as omitted, so it defaults to false. For example, a
        // mask of 2 ignores whatever z was passed.
        if ((i & 2) != 0) {
            z = false;
        }
        return progressDialogFactory.newInstance(str, z);
    }

    public final IndeterminateProgressDialog newInstance(String message, boolean isCancelable) {
        // A null message throws here, before any dialog is built.
        Intrinsics.checkNotNullParameter(message, "message");
        IndeterminateProgressDialog dialog = new IndeterminateProgressDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("is_cancelable", isCancelable);
        dialog.setArguments(args);
        return dialog;
    }
}
