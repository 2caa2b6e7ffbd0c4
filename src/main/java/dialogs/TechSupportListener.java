/*
 * Receives which support channel the user picked in the technical support dialog.
 */
package dialogs;

public interface TechSupportListener {
    void onEmailSupportRequested(TechSupportDialog dialog);

    void onPhoneSupportRequested(TechSupportDialog dialog);
}
