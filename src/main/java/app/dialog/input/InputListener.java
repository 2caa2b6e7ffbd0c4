/*
 * Notified with the current text when content text changes or the user confirms it.
 */
package app.dialog.input;

public interface InputListener {
    void onInputConfirmed(InputDialogContent inputDialogContent, String str);

    void onInputTextChanged(InputDialogContent inputDialogContent, String str);
}
