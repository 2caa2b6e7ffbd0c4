/*
 * Host activities implement this to hear when a progress dialog is cancelled.
 */
package dialogs;

public interface ProgressCancelListener {
    void onProgressDialogCancelled(IndeterminateProgressDialog dialog);
}
