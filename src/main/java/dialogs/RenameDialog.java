/*
 * Lets the user type a new name, prefilled and fully selected from the starting-name argument. The
 * name is reported with the request code to the parent fragment, or failing that the host
 * activity, through RenameListener. The view binding exists only between onCreateView and
 * onDestroyView, and every getBinding() call relies on that window. The OK button, the keyboard's
 * done action and the Enter key all go through submitName, which ignores empty text, while cancel
 * just dismisses. The dialog window asks for the soft keyboard to be shown at once.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.binding.RouteNameInputDialogBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class RenameDialog extends DialogFragment implements TextWatcher, TextView.OnEditorActionListener {
    public static final RenameDialogFactory Companion = new RenameDialogFactory(null);
    /**
     * Formats with English day and month abbreviations whatever the device locale.
     * RenameDialogFactory.formatToday formats the current date with it.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy", Locale.US);

    // Set between onCreateView and onDestroyView
    private RouteNameInputDialogBinding binding;

    private final void closeDialog() {
        dismiss();
    }

    public static final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Throws if called outside the view's lifetime, when the binding is null.
     */
    private final RouteNameInputDialogBinding getBinding() {
        RouteNameInputDialogBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * The parent fragment wins when both it and the activity implement RenameListener. Returns
     * null when neither does.
     */
    private final RenameListener getRenameListener() {
        Object parentFragment = getParentFragment();
        RenameListener renameListener = parentFragment instanceof RenameListener ? (RenameListener) parentFragment : null;
        if (renameListener == null) {
            Object activity = getActivity();
            if (activity instanceof RenameListener) {
                return (RenameListener) activity;
            }
        }
        return renameListener;
    }

    private final String getStartingName() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getString("starting_name");
        }
        return null;
    }

    private final void submitName() {
        // The text is not trimmed, so a name made only of spaces is accepted and sent as is.
        String string = getBinding().nameInput.getText().toString();
        if (string.length() > 0) {
            RenameListener renameListener = getRenameListener();
            if (renameListener != null) {
                renameListener.onRenamed(getRequestCode(), string);
            }
            // The dialog closes even when no listener is found, but it stays open for empty text.
            closeDialog();
        }
    }

    private static final void onViewCreated$lambda$0(RenameDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.submitName();
    }

    private static final void onViewCreated$lambda$1(RenameDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.closeDialog();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String startingName;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().nameInput.addTextChangedListener(this);
        getBinding().nameInput.setOnEditorActionListener(this);
        getBinding().nameInput.requestFocus();
        // Applied only on first creation, so after a restore the input keeps the user's restored
        // text. The whole name is selected so that typing replaces it.
        if (savedInstanceState == null && (startingName = getStartingName()) != null) {
            EditText nameInput = getBinding().nameInput;
            nameInput.setText(startingName);
            nameInput.setSelection(0, startingName.length());
        }
        getBinding().okButton.setOnClickListener(view2 -> onViewCreated$lambda$0(this, view2));
        getBinding().cancelButton.setOnClickListener(view2 -> onViewCreated$lambda$1(this, view2));
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(dialogOnCreateDialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialogOnCreateDialog.getWindow();
        if (window != null) {
            // Mode 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE. Together with requestFocus in
            // onViewCreated, it opens the keyboard with the dialog.
            window.setSoftInputMode(5);
        }
        return dialogOnCreateDialog;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // Keeps OK disabled for empty input, matching the check in submitName.
        getBinding().okButton.setEnabled(s != null && s.length() > 0);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final int getRequestCode() {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both give 0.
        return arguments != null ? arguments.getInt("request_code") : 0;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RouteNameInputDialogBinding inflatedBinding = RouteNameInputDialogBinding.inflate(inflater, container, false);
        // Stored so that later callbacks can reach the views, and cleared in onDestroyView so that
        // no destroyed view is held.
        this.binding = inflatedBinding;
        return inflatedBinding != null ? inflatedBinding.getRoot() : null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Action id 6 is IME_ACTION_DONE. Otherwise only an Enter key-down event (action 0, key
        // code 66) submits. Returning true consumes the event even when submitName rejects empty
        // text.
        if (actionId != 6 && (event == null || event.getAction() != 0 || event.getKeyCode() != 66)) {
            return false;
        }
        submitName();
        return true;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }
}
