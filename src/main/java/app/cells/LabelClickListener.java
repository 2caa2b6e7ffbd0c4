/*
 * Called with the model of the label cell that was tapped.
 */
package app.cells;

public interface LabelClickListener {

    void onLabelClick(LabelModel labelModel);
}
