/*
 * Callback LocationPickerView fires for each registered listener when its button is clicked.
 */
package locationpicker;

public interface ConfirmListener {
    void onConfirm();
}
