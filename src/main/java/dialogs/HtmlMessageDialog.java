/*
 * Shows an alert with a title and an HTML-formatted message, both read on first use through
 * TitleLookup and MessageLookup, plus a single OK button.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import app.fragments.WeakRefFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class HtmlMessageDialog extends WeakRefFragment {
    public static final HtmlMessageDialogFactory Companion = new HtmlMessageDialogFactory(null);
    /**
     * Lazy caches the first lookup, so argument changes made after first use are not seen.
     */
    private final Lazy title$delegate = LazyKt.lazy(new TitleLookup(this));
    private final Lazy message$delegate = LazyKt.lazy(new MessageLookup(this));

    private final String getMessage() {
        return (String) this.message$delegate.getValue();
    }

    /**
     * OK cancels the dialog and then tells the listener from getRef() that it closed. That
     * listener must be an HtmlMessageListener or null.
     */
    private static final void onOkClicked$lambda$0(HtmlMessageDialog this$0, DialogInterface dialog, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.cancel();
        HtmlMessageListener me = (HtmlMessageListener) this$0.getRef();
        if (me != null) {
            me.onDialogClosed(this$0);
        }
    }

    private final String getTitle() {
        return (String) this.title$delegate.getValue();
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        // Html.fromHtml renders the message markup as styled text. requireContext() throws if the
        // fragment is not attached.
        AlertDialog alertDialogCreate = new AlertDialog.Builder(requireContext()).setTitle(getTitle()).setMessage(Html.fromHtml(getMessage())).setPositiveButton("OK", (dialogInterface, i) -> onOkClicked$lambda$0(this, dialogInterface, i)).create();
        Intrinsics.checkNotNullExpressionValue(alertDialogCreate, "Builder(requireContext()…  }\n            .create()");
        return alertDialogCreate;
    }
}
