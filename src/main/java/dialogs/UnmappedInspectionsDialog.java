/*
 * Shows how many inspections lack coordinates, with Show List and Dismiss buttons reported to the
 * referenced object when it implements UnmappedListener. The count sits in the arguments under
 * UNMAPPED_COUNT and is read by countOf. The message text is computed once, on first use, through
 * UnmappedMessageLookup.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.fragments.WeakRefFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Tells how many inspections have no coordinates; OK asks the referenced listener to list them.
 */
public final class UnmappedInspectionsDialog extends WeakRefFragment {
    public static final UnmappedDialogFactory Companion = new UnmappedDialogFactory(null);
    private final Lazy message = LazyKt.lazy(new UnmappedMessageLookup(this));

    public static final int countOf(UnmappedInspectionsDialog dialog) {
        Bundle arguments = dialog.getArguments();
        // Without arguments the count is 0, and a missing key also reads as 0.
        return arguments != null ? arguments.getInt("UNMAPPED_COUNT") : 0;
    }

    /**
     * Null when there is no reference or it is not an UnmappedListener; the buttons then only
     * close the dialog.
     */
    private UnmappedListener getListener() {
        Object ref = getRef();
        return ref instanceof UnmappedListener ? (UnmappedListener) ref : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Unmapped Inspections")
                .setMessage((String) message.getValue())
                .setPositiveButton("Show List", (dialog, which) -> {
                    UnmappedListener listener = getListener();
                    if (listener != null) {
                        listener.onUnmappedDialogOk(this);
                    }
                })
                .setNegativeButton("Dismiss", (dialog, which) -> {
                    UnmappedListener listener = getListener();
                    if (listener != null) {
                        listener.onUnmappedDialogDismiss(this);
                    }
                })
                .create();
    }
}
