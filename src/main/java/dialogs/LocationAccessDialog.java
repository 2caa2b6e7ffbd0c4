/*
 * Shows a location-access explanation alert with one OK button, which cancels the dialog and
 * reports acceptance to the listener from getRef().
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.fragments.WeakRefFragment;

import com.galsabex.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class LocationAccessDialog extends WeakRefFragment {

    /**
     * getRef() must return a LocationAccessListener or null. With null, the dialog still closes
     * but nothing is reported.
     */
    private static final void onCreateDialog$lambda$1(LocationAccessDialog this$0, DialogInterface dialog, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.cancel();
        LocationAccessListener me = (LocationAccessListener) this$0.getRef();
        if (me != null) {
            me.onLocationAccessAccepted(this$0);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // There is no negative button, so closing the dialog by any other means reports nothing.
        AlertDialog dialogCreate = new AlertDialog.Builder(requireContext()).setTitle(R.string.device_location_access_dialog_title).setMessage(R.string.device_location_access_dialog_message).setPositiveButton("OK", (dialogInterface, i) -> onCreateDialog$lambda$1(this, dialogInterface, i)).create();
        Intrinsics.checkNotNullExpressionValue(dialogCreate, "Builder(requireContext()…  }\n            .create()");
        return dialogCreate;
    }
}
