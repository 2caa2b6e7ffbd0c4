/*
 * Shows a yes/no dialog asking whether to delete the mileage record for a date. The date string
 * comes from the fragment arguments set by the companion factory. Both the date and the message
 * built from it are lazy, so they are first computed in onCreateDialog. Yes closes the dialog and
 * notifies the listener held by the base fragment's reference; No only closes it.
 */
package app.mileage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.fragments.WeakRefFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DeleteConfirmDialog extends WeakRefFragment {
    public static final DateDialogFactory Companion = new DateDialogFactory(null);
    private final Lazy dateText = LazyKt.lazy(new DateStringProvider(this));
    private final Lazy message;
    private final String title = "Confirm Delete";

    public DeleteConfirmDialog() {
        Lazy local_message = LazyKt.lazy(new DeleteMessageProvider(this));
        this.message = local_message;
    }

    /**
     * Static accessor so DeleteMessageProvider can reach the private lazy date text.
     */
    public static final String dateTextOf(DeleteConfirmDialog dialog) {
        return dialog.getDateText();
    }

    private final String getDateText() {
        return (String) this.dateText.getValue();
    }

    private final String getMessage() {
        return (String) this.message.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DeleteConfirmDialog fragment = this;
        AlertDialog create = new AlertDialog.Builder(requireContext()).setTitle(this.title).setMessage(getMessage()).setPositiveButton("Yes", (dialog, which) -> {
            onConfirmClicked(fragment, dialog, which);
        }).setNegativeButton("No", (dialog, which) -> {
            onCancelClicked(dialog, which);
        }).create();
        return create;
    }

    private static final void onConfirmClicked(DeleteConfirmDialog this$0, DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        // The reference must implement DeleteConfirmListener for this cast to succeed; when it is
        // null, Yes just closes the dialog.
        DeleteConfirmListener ref = (DeleteConfirmListener) this$0.getRef();
        if (ref != null) {
            ref.onDeleteConfirmed(this$0);
        }
    }

    private static final void onCancelClicked(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
