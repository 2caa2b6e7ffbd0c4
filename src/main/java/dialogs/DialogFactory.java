/*
 * Builds a ConfirmationDialog by packing its settings into the argument keys the dialog reads
 * back, and optionally attaches a target fragment that receives the answer.
 */
package dialogs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * Null labels keep the type's own button labels; the mask and marker stand for the
     * labels left out.
     */
    public static ConfirmationDialog build(int type, String title, String message, Integer resultCode, Fragment target, String positiveLabel, String negativeLabel, int mask, Object marker) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", title);
        args.putString("message", message);
        // Left out when null, so getResultCode on the dialog returns null.
        if (resultCode != null) {
            args.putInt("resultCode", resultCode);
        }
        if (positiveLabel != null) {
            args.putString("positive", positiveLabel);
        }
        if (negativeLabel != null) {
            args.putString("negative", negativeLabel);
        }
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(args);
        if (target != null) {
            // The request code falls back to 0 when no result code was given.
            dialog.setTargetFragment(target, resultCode != null ? resultCode : 0);
        }
        return dialog;
    }
}
