/*
 * Builds InputDialogFragment instances whose title, message, hint and single-line flag travel in
 * the fragment's argument Bundle, under the keys that TitleReader, MessageReader, InputHintReader
 * and SingleLineReader later look up. The $default entry fills in the single-line flag when the
 * caller left it out, then delegates to newInstance.
 */
package app.dialog.input;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InputDialogFactory {
    private InputDialogFactory() {
    }

    /**
     * Only delegates to the private constructor; the marker argument is ignored.
     */
    public InputDialogFactory(DefaultConstructorMarker marker) {
        this();
    }

    // Bit 8 of the mask means the single-line flag was left out and defaults to true.
    public static InputDialogFragment newInstance$default(InputDialogFactory factory, String title, String message, String hint, boolean singleLine, int mask, Object marker) {
        if ((mask & 8) != 0) {
            singleLine = true;
        }
        return factory.newInstance(title, message, hint, singleLine);
    }

    public final InputDialogFragment newInstance(String title, String message, String hint, boolean singleLine) {
        // Only title is checked; a null message or hint is stored as null, and the readers then
        // return null for it.
        Intrinsics.checkNotNullParameter(title, "title");
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("hint", hint);
        bundle.putBoolean("isSingleLine", singleLine);
        // Arguments survive the system recreating the fragment, which plain constructor fields
        // would not.
        inputDialogFragment.setArguments(bundle);
        return inputDialogFragment;
    }
}
