/*
 * Called with the model of the button cell that was clicked.
 */
package app.cells;

public interface ButtonClickListener {

    void onButtonClick(ButtonModel buttonModel);
}
