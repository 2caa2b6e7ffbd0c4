/*
 * Callback told when the user confirms deletion in the dialog.
 */
package app.mileage;

public interface DeleteConfirmListener {
    void onDeleteConfirmed(DeleteConfirmDialog deleteConfirmDialog);
}
