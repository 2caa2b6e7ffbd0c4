/*
 * Resolves the inputView EditText of a NonEmptyInputView on demand; NonEmptyInputView wraps this
 * producer in a Lazy, so the lookup runs only once.
 */
package app.dialog.input;

import android.widget.EditText;

import com.galsabex.android.R;

import app.callbacks.Producer;

import kotlin.jvm.internal.Lambda;

final class InputViewLookup extends Lambda<EditText> implements Producer<EditText> {
    final NonEmptyInputView owner;

    InputViewLookup(NonEmptyInputView nonEmptyInputView) {
        super(0);
        this.owner = nonEmptyInputView;
    }

    @Override
    public final EditText create() {
        Object view = this.owner.findView(R.id.inputView);
        // The cast throws ClassCastException if the view with that id is not an EditText.
        return (EditText) view;
    }
}
