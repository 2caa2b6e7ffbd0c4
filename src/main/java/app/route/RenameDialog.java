/*
 * Shows a dialog with one name field that starts from the "starting_name" argument and hands a
 * new, non-empty name to a RenameCallback. The OK button and the editor action both go through
 * submitName, which looks for the callback on the target fragment first and then the hosting
 * activity, and dismisses the dialog. The binding exists only between onCreateView and
 * onDestroyView, and OK is enabled only while the field is non-empty.
 */
package app.route;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.RenameWaypointDialogBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RenameDialog extends DialogFragment
        implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Static factory used to create instances with their arguments already set.
     */
    public static final RenameDialogFactory factory = new RenameDialogFactory((DefaultConstructorMarker) null);
    /**
     * Null outside the view's lifetime; getBinding throws when it is read at such a time.
     */
    private RenameWaypointDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = RenameWaypointDialogBinding.inflate(inflater, container, false);
        return this.binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        binding.nameInput.addTextChangedListener(this);
        binding.nameInput.setOnEditorActionListener(this);
        binding.nameInput.requestFocus();
        String startingName;
        EditText nameInput;
        // The starting name is written and fully selected only when there is no saved state, so
        // typing replaces it at once and a recreated dialog does not reset the field.
        if (savedInstanceState == null) {
            startingName = getStartingName();
            nameInput = binding.nameInput;
            nameInput.setText(startingName);
            // Selecting from 0 to the length covers the whole text; an empty starting name selects
            // nothing.
            nameInput.setSelection(0, startingName.length());
        }
        RenameDialog _this = this;
        binding.okButton.setOnClickListener((v) -> onSubmitClicked(_this, v));
        binding.cancelButton.setOnClickListener((v)-> onCancelClicked(_this, v));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialog.getWindow();
        // The window can be null, so the soft input mode is set only when it exists.
        if (window != null) {
            window.setSoftInputMode(5);
        }
        return dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        boolean handled;
        // Submits when the action id is 6, or, for any other action id, when a key event arrives
        // with action 0 and key code 66; every other case returns false and leaves the event to
        // the field.
        if (actionId != 6) {
            if ((event == null || event.getAction() != 0) || event.getKeyCode() != 66) {
                handled = false;
                return handled;
            }
        }

        // Returns true even when submitName ignores an empty name, so the event is still consumed.
        handled = true;
        this.submitName();
        return handled;
    }

    private final void dismissDialog() {
        this.dismiss();
    }

    private final RenameWaypointDialogBinding getBinding() {
        RenameWaypointDialogBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * Prefers the target fragment set by the factory and falls back to the hosting activity;
     * returns null when neither implements RenameCallback.
     */
    private final RenameCallback findCallback() {
        Fragment target = this.getTargetFragment();
        RenameCallback callback = target instanceof RenameCallback ? (RenameCallback)target : null;
        if (callback == null) {
            FragmentActivity activity = this.getActivity();
            callback = activity instanceof RenameCallback ? (RenameCallback)activity : null;
        }

        return callback;
    }

    private final String getStartingName() {
        Bundle arguments = this.getArguments();
        String startingName = arguments != null ? arguments.getString("starting_name") : null;
        // A missing argument bundle or key yields an empty starting name.
        return startingName != null ? startingName : "";
    }

    private final void submitName() {
        String newName = getBinding().nameInput.getText().toString();
        // An empty name is ignored and the dialog stays open; a non-empty one is sent to the
        // callback, if any, and the dialog closes either way.
        if ((newName.length() > 0 ? 1 : 0) != 0) {
            RenameCallback callback = this.findCallback();
            if (callback != null) {
                callback.onRenamed(newName);
            }

            this.dismissDialog();
        }
    }

    private static final void onSubmitClicked(RenameDialog this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.submitName();
    }

    private static final void onCancelClicked(RenameDialog this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissDialog();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps OK in step with the field, so an empty field cannot be submitted by button; e.g.
        // deleting the last character disables it.
        View okButton = this.getBinding().okButton;
        boolean enabled = false;
        if (s != null && s.length() > 0) {
            enabled = true;
        }
        okButton.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
