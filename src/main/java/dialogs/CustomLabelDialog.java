/*
 * Shows a one-field dialog for entering a custom label: OK stays disabled until the input holds
 * non-blank text, and pressing it dismisses the dialog and hands the trimmed text to the listener
 * from getRef(). Cancel only dismisses. onCreateView wires the text watcher and both click
 * handlers. The view lookups used later return null once the fragment has no view, so each caller
 * checks for null.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.fragments.WeakRefFragment;

import com.galsabex.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CustomLabelDialog extends WeakRefFragment implements TextWatcher, View.OnClickListener {
    /**
     * Finds the input in the current view, or returns null before onCreateView or after the view
     * is destroyed.
     */
    private final EditText getLabelInput() {
        View view = getView();
        if (view != null) {
            return (EditText) view.findViewById(R.id.customLabelTextInput);
        }
        return null;
    }

    private final Button getOkButton() {
        View view = getView();
        if (view != null) {
            return (Button) view.findViewById(R.id.okButton);
        }
        return null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(dialogOnCreateDialog, "super.onCreateDialog(savedInstanceState)");
        setStyle(1, R.style.DialogTheme);
        return dialogOnCreateDialog;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Button okButton = getOkButton();
        if (okButton != null) {
            // Blank means empty or whitespace only, so "   " keeps OK disabled while " a " enables
            // it.
            okButton.setEnabled(editable != null && !StringsKt.isBlank(editable));
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // OK starts disabled because afterTextChanged only runs once the user edits, so an
        // untouched empty field cannot be submitted.
        View view = inflater.inflate(R.layout.other_label_dialog_fragment, container);
        ((EditText) view.findViewById(R.id.customLabelTextInput)).addTextChangedListener(this);
        ((Button) view.findViewById(R.id.okButton)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.cancelButton)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.okButton)).setEnabled(false);
        return view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null view gives a null id, which matches neither button, so the click is ignored.
        Integer numValueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (numValueOf != null && numValueOf.intValue() == R.id.cancelButton) {
            dismiss();
            return;
        }
        if (numValueOf != null && numValueOf.intValue() == R.id.okButton) {
            dismiss();
            EditText labelInput = getLabelInput();
            Editable text = labelInput != null ? labelInput.getText() : null;
            String mName = text != null ? text.toString() : null;
            // Blank input sends nothing even though the dialog is already dismissed. Otherwise
            // surrounding spaces are trimmed, so "  Shed 2 " is delivered as "Shed 2".
            if (mName == null || StringsKt.isBlank(mName)) {
                return;
            }
            // getRef() must return a CustomLabelDialogListener or null, since any other type fails
            // the cast.
            CustomLabelDialogListener me = (CustomLabelDialogListener) getRef();
            if (me != null) {
                me.onCustomLabelEntered(StringsKt.trim(mName).toString());
            }
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }
}
