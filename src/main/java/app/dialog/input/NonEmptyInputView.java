/*
 * Inflates the input dialog layout and wires its EditText: hint and single-line mode come from the
 * constructor, and this object registers itself for text edits and editor actions. Each edit is
 * passed to every registered InputListener as onInputTextChanged with the full current text. A
 * done action or an Enter key-down is passed on as onInputConfirmed. The EditText is resolved
 * lazily through InputViewLookup.
 */
package app.dialog.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galsabex.android.R;

import app.fragments.ListeningFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyInputView extends ListeningFragment implements InputDialogContent, TextWatcher, TextView.OnEditorActionListener {
    private final Lazy inputViewLazy;
    private final View rootView;

    public NonEmptyInputView(LayoutInflater layoutInflater, ViewGroup viewGroup, String str, boolean z) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false for attachToRoot returns the inflated view unattached; viewGroup only
        // supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.non_empty_user_input_dialog, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026                   false)");
        this.rootView = inflate;
        // The Lazy must exist before the four calls below, each of which reaches the EditText
        // through it; the first call performs the lookup.
        this.inputViewLazy = LazyKt.lazy(new InputViewLookup(this));
        getInputEditText().setHint(str);
        getInputEditText().setSingleLine(z);
        getInputEditText().addTextChangedListener(this);
        getInputEditText().setOnEditorActionListener(this);
    }

    private final EditText getInputEditText() {
        return (EditText) this.inputViewLazy.getValue();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Listeners get the whole text rather than the edited range; with no listeners nothing
        // happens.
        for (Object listener : getListeners()) {
            ((InputListener) listener).onInputTextChanged(this, getText());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Confirms on the "done" action or on an Enter key press.
        if (i != 6) {
            boolean z2;
            // keyEvent is null when the action did not come from a key, and that case counts as no
            // key press.
            if (keyEvent == null || keyEvent.getAction() != 0) {
                z2 = false;
            } else {
                z2 = true;
            }
            // Only the key-down of Enter counts, so the key-up of the same press does not confirm
            // a second time.
            if (!z2 || keyEvent.getKeyCode() != 66) {
                return false;
            }
        }
        for (Object listener : getListeners()) {
            ((InputListener) listener).onInputConfirmed(this, getText());
        }
        // Returning true consumes the action; false lets the default editor handling run.
        return true;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    @Override
    public String getText() {
        // Builds a new String from the live content on each call.
        return getInputEditText().getText().toString();
    }
}
