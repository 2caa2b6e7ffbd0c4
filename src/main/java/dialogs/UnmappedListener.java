/*
 * Receives OK and dismiss events from the unmapped inspections dialog.
 */
package dialogs;

public interface UnmappedListener {
    void onUnmappedDialogDismiss(UnmappedInspectionsDialog dialog);

    void onUnmappedDialogOk(UnmappedInspectionsDialog dialog);
}
