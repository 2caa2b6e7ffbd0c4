/*
 * Shows a three-way prompt about filling an inspection's coordinates and reports the choice to the
 * referenced object when it implements CoordinatesPromptListener. The positive and neutral buttons
 * call the listener directly. Later cancels the dialog, so it reaches the listener through
 * onCancel, the same path the back key takes.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.fragments.WeakRefFragment;

/**
 * Asks whether the inspection's coordinates should be set from the current location; the answer
 * goes to the referenced CoordinatesPromptListener.
 */
public final class CoordinatesPromptDialog extends WeakRefFragment {

    /**
     * No arguments are set; the listener is found only through the reference.
     */
    public static CoordinatesPromptDialog create() {
        return new CoordinatesPromptDialog();
    }

    /**
     * Null when there is no reference or it is not a CoordinatesPromptListener; each button then
     * does nothing beyond closing the dialog.
     */
    private CoordinatesPromptListener getListener() {
        Object ref = getRef();
        return ref instanceof CoordinatesPromptListener ? (CoordinatesPromptListener) ref : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Coordinates")
                .setMessage("This inspection needs its coordinates. Would you like to use your current location?")
                .setPositiveButton("Use Current Location", (dialog, which) -> {
                    CoordinatesPromptListener listener = getListener();
                    if (listener != null) {
                        listener.onUseCurrentLocation(this);
                    }
                })
                .setNeutralButton("Don't Ask Again", (dialog, which) -> {
                    CoordinatesPromptListener listener = getListener();
                    if (listener != null) {
                        listener.onCoordinatesPromptDismissed(this);
                    }
                })
                .setNegativeButton("Later", (dialog, which) -> dialog.cancel())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        CoordinatesPromptListener listener = getListener();
        if (listener != null) {
            listener.onCoordinatesPromptCancelled(this);
        }
    }
}
