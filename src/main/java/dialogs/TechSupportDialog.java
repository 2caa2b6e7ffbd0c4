/*
 * Offers technical support by email and also by phone, unless the host HomeActivity turns phone
 * support off. Each button cancels the dialog and then reports the choice to the
 * TechSupportListener returned by getRef().
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.fragments.WeakRefFragment;

import com.galsabex.android.activities.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TechSupportDialog extends WeakRefFragment {

    /**
     * Handles the email choice. getRef() must return a TechSupportListener or null, and with null
     * the dialog closes without a report.
     */
    private static final void onCreateDialog$lambda$0(TechSupportDialog this$0, DialogInterface dialog, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.cancel();
        TechSupportListener techSupportListener = (TechSupportListener) this$0.getRef();
        if (techSupportListener != null) {
            techSupportListener.onEmailSupportRequested(this$0);
        }
    }

    /**
     * Handles the phone choice the same way as the email button.
     */
    private static final void onCreateDialog$lambda$1(TechSupportDialog this$0, DialogInterface dialog, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.cancel();
        TechSupportListener techSupportListener = (TechSupportListener) this$0.getRef();
        if (techSupportListener != null) {
            techSupportListener.onPhoneSupportRequested(this$0);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext() throws if the fragment is not attached.
        AlertDialog.Builder builderSetPositiveButton = new AlertDialog.Builder(requireContext()).setTitle("Technical Support").setMessage("This contacts Fieldline for technical issues only. We cannot help with payment, late work, or assignment issues. Contact the company that hired you directly for help with those.").setPositiveButton("Tech Support Via Email", (dialogInterface, i) -> onCreateDialog$lambda$0(this, dialogInterface, i));
        FragmentActivity activity = getActivity();
        // Any host other than HomeActivity, including no activity at all, gets the phone button.
        // Only a HomeActivity reporting phone support disabled removes it.
        HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity) activity : null;
        if (homeActivity == null || homeActivity.isPhoneSupportEnabled()) {
            // The phone option uses the negative button slot, so it appears in the dialog's
            // negative position.
            builderSetPositiveButton.setNegativeButton("Tech Support By Phone", (dialogInterface, i) -> onCreateDialog$lambda$1(this, dialogInterface, i));
        }
        AlertDialog alertDialogCreate = builderSetPositiveButton.create();
        Intrinsics.checkNotNullExpressionValue(alertDialogCreate, "builder.create()");
        return alertDialogCreate;
    }
}
