package dialogs;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy supplier of the dialog's HTML message; returns null when no arguments were set or the
 * "message" key is absent.
 */
final class MessageLookup extends Lambda implements Function0 {
    final HtmlMessageDialog dialog;

    MessageLookup(HtmlMessageDialog htmlMessageDialog) {
        super(0);
        this.dialog = htmlMessageDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        Bundle arguments = this.dialog.getArguments();
        if (arguments != null) {
            return arguments.getString("message");
        }
        return null;
    }
}
