package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.fragments.CompatActivity;

/**
 * Yes/No question whose answer goes to the host activity when it is an AlertDialogListener.
 */
public final class AlertDialogFragment extends CompatActivity {

    /**
     * extras (may be null) are added to the arguments, next to the title, message and result.
     */
    public static AlertDialogFragment create(String title, String message, int result, Bundle extras) {
        Bundle args = new Bundle();
        if (extras != null) {
            args.putAll(extras);
        }
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("result", result);
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The id the caller passed to create, or null without arguments.
     */
    public final Integer getResult() {
        Bundle args = getArguments();
        return args != null && args.containsKey("result") ? Integer.valueOf(args.getInt("result")) : null;
    }

    private AlertDialogListener getListener() {
        FragmentActivity activity = getActivity();
        return activity instanceof AlertDialogListener ? (AlertDialogListener) activity : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton("Yes", (dialog, which) -> {
                    AlertDialogListener listener = getListener();
                    if (listener != null) {
                        listener.onAlertAction(this);
                    }
                })
                .setNegativeButton("No", null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dialog torn down for a configuration change comes back; it is not an answer.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isChangingConfigurations()) {
            return;
        }
        AlertDialogListener listener = getListener();
        if (listener != null) {
            listener.onAlertConfirm(this);
        }
    }
}
