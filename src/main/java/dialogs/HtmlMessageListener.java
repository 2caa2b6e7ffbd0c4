package dialogs;

/**
 * Told when the user closes an HtmlMessageDialog with OK.
 */
public interface HtmlMessageListener {
    void onDialogClosed(HtmlMessageDialog dialog);
}
