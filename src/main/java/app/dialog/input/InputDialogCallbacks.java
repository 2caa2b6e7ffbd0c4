/*
 * Callbacks through which an InputDialogFragment reports dismissal, entered text, and a submit
 * whose boolean answer the dialog receives.
 */
package app.dialog.input;

public interface InputDialogCallbacks {
    void onInputDismissed(InputDialogFragment inputDialogFragment);

    void onInputEntered(InputDialogFragment inputDialogFragment, String str);

    boolean onInputSubmit(InputDialogFragment inputDialogFragment, String str);
}
