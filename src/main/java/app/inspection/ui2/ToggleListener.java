/*
 * Receives the new checked state of the ready-for-upload switch from EventFormView.
 */
package app.inspection.ui2;

public interface ToggleListener {
    void onToggled(boolean isChecked);
}
