package dialogs;

/**
 * Host of an AlertDialogFragment; the dialog's result tells which question was answered.
 */
public interface AlertDialogListener {
    /**
     * The positive button was pressed.
     */
    void onAlertAction(AlertDialogFragment dialogFragment);

    /**
     * The dialog went away, whatever the answer; after onAlertAction when that was called.
     */
    void onAlertConfirm(AlertDialogFragment dialogFragment);
}
