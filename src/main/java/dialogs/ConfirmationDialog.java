/*
 * Builds an OK or Yes/No alert from its arguments and reports the answer to the target fragment
 * when that fragment implements DialogResultListener. The arguments come from DialogFactory.build:
 * type, title, message, optional button labels and an optional result code that the listener can
 * read back through getResultCode.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * A message with OK (TYPE_NOTIFY) or Yes/No (TYPE_CONFIRM); the answer goes to the target
 * fragment when it is a DialogResultListener.
 */
public final class ConfirmationDialog extends DialogFragment {
    public static final int TYPE_NOTIFY = 0;
    public static final int TYPE_CONFIRM = 1;

    /**
     * The code the caller passed to DialogFactory.build, or null.
     */
    public final Integer getResultCode() {
        Bundle args = getArguments();
        // Null when there are no arguments or no code was stored; DialogFactory stores a code only
        // when it is given a non-null one.
        return args != null && args.containsKey("resultCode") ? Integer.valueOf(args.getInt("resultCode")) : null;
    }

    private DialogResultListener getListener() {
        Fragment target = getTargetFragment();
        return target instanceof DialogResultListener ? (DialogResultListener) target : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Any type value other than TYPE_CONFIRM, TYPE_NOTIFY included, gives a dialog with only
        // the positive button.
        boolean confirm = args.getInt("type") == TYPE_CONFIRM;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive", confirm ? "Yes" : "OK"), (dialog, which) -> {
                    DialogResultListener listener = getListener();
                    if (listener != null) {
                        listener.onDialogResult(this);
                    }
                });
        if (confirm) {
            // No reports onDialogCancelled, the same call that backing out makes in onCancel, so
            // the listener cannot tell the two apart.
            builder.setNegativeButton(args.getString("negative", "No"), (dialog, which) -> {
                DialogResultListener listener = getListener();
                if (listener != null) {
                    listener.onDialogCancelled(this);
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogResultListener listener = getListener();
        if (listener != null) {
            listener.onDialogCancelled(this);
        }
    }
}
