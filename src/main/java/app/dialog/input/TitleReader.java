/*
 * Reads the title string from a dialog's arguments when asked, giving null when no arguments were
 * set or the key is absent.
 */
package app.dialog.input;

import android.os.BaseBundle;

import app.callbacks.Producer;

import kotlin.jvm.internal.Lambda;

final class TitleReader extends Lambda<String> implements Producer<String> {
    final InputDialogFragment dialog;

    TitleReader(InputDialogFragment inputDialogFragment) {
        super(0);
        this.dialog = inputDialogFragment;
    }

    @Override
    public final String create() {
        BaseBundle c2 = this.dialog.getArguments();
        if (c2 != null) {
            return c2.getString("title");
        }
        return null;
    }
}
