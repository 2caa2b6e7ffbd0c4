package dialogs;

/**
 * Hears the text entered in a CustomLabelDialog.
 */
public interface CustomLabelDialogListener {
    void onCustomLabelEntered(String customLabelText);
}
