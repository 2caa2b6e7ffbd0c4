/*
 * Shows a dialog whose message and cancelability come from arguments set by ProgressDialogFactory.
 * When the dialog is cancelable, a cancel button is shown. Both that button and a system cancel
 * notify the host activity if it implements ProgressCancelListener, and otherwise cancellation is
 * silent.
 */
package dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galsabex.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class IndeterminateProgressDialog extends DialogFragment {
    public static final ProgressDialogFactory Companion = new ProgressDialogFactory(null);

    /**
     * Only the host activity is consulted, not a parent fragment. Returns null when the activity
     * is absent or does not implement the interface.
     */
    private final ProgressCancelListener getListener() {
        ProgressCancelListener progressCancelListener = null;
        if (!(getActivity() instanceof ProgressCancelListener)) {
            return null;
        }
        Object activity = getActivity();
        if (activity instanceof ProgressCancelListener) {
            progressCancelListener = (ProgressCancelListener) activity;
        }
        return progressCancelListener;
    }

    private static final void onCreateView$lambda$0(IndeterminateProgressDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgressCancelListener listener = this$0.getListener();
        if (listener != null) {
            listener.onProgressDialogCancelled(this$0);
        }
        // Notifies first, then dismisses the dialog itself.
        this$0.dismiss();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.indeterminate_progress_dialog_fragment, container, false);
        Bundle arguments = getArguments();
        // Without arguments, the message stays unset, cancelability keeps its default and the
        // cancel button gets no handler.
        if (arguments != null) {
            IndeterminateProgressDialog indeterminateProgressDialog = this;
            TextView textView = (TextView) view.findViewById(R.id.messageLabel);
            textView.setText(arguments.getString("message"));
            indeterminateProgressDialog.setCancelable(arguments.getBoolean("is_cancelable"));
            TextView cancelButton = (TextView) view.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(view2 -> onCreateView$lambda$0(this, view2));
            // Visibility mirrors the cancelable flag just applied, so a non-cancelable dialog
            // shows no cancel button.
            cancelButton.setVisibility(indeterminateProgressDialog.isCancelable() ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        ProgressCancelListener listener = getListener();
        if (listener != null) {
            listener.onProgressDialogCancelled(this);
        }
    }
}
