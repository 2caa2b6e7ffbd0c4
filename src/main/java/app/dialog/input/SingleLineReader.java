/*
 * Reads the single-line flag from a dialog's arguments when asked; with no arguments it yields
 * true, matching the factory's default, and with arguments lacking the key getBoolean gives false.
 */
package app.dialog.input;

import android.os.BaseBundle;

import app.callbacks.Producer;

import kotlin.jvm.internal.Lambda;

final class SingleLineReader extends Lambda<Boolean> implements Producer<Boolean> {
    final InputDialogFragment dialog;

    SingleLineReader(InputDialogFragment inputDialogFragment) {
        super(0);
        this.dialog = inputDialogFragment;
    }

    @Override
    public final Boolean create() {
        boolean z;
        BaseBundle c2 = this.dialog.getArguments();
        if (c2 != null) {
            z = Boolean.valueOf(c2.getBoolean("isSingleLine"));
        } else {
            z = true;
        }
        return z;
    }
}
