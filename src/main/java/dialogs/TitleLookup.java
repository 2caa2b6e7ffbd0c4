/*
 * Supplies HtmlMessageDialog's title from its "title" argument, or null when there are no
 * arguments or no such key.
 */
package dialogs;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TitleLookup extends Lambda implements Function0 {
    final HtmlMessageDialog dialog;

    TitleLookup(HtmlMessageDialog htmlMessageDialog) {
        super(0);
        this.dialog = htmlMessageDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        // Runs once through Lazy, so the value read here is the one the dialog keeps.
        Bundle arguments = this.dialog.getArguments();
        if (arguments != null) {
            return arguments.getString("title");
        }
        return null;
    }
}
