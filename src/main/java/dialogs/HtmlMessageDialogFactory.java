package dialogs;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion factory for HtmlMessageDialog, storing the title and the HTML message in its arguments.
 */
public final class HtmlMessageDialogFactory {
    private HtmlMessageDialogFactory() {
    }

    public HtmlMessageDialogFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public final HtmlMessageDialog newInstance(String title, String message) {
        HtmlMessageDialog dialog = new HtmlMessageDialog();
        Bundle args = new Bundle();
        // The keys must match what TitleLookup and MessageLookup read back.
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }
}
