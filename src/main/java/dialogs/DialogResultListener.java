package dialogs;

/**
 * Hears how a ConfirmationDialog was closed.
 */
public interface DialogResultListener {
    void onDialogResult(ConfirmationDialog dialogFragment);

    void onDialogCancelled(ConfirmationDialog dialogFragment);
}
