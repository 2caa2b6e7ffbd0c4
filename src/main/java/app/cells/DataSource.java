/*
 * Supplies the item count and the model at each position for FlexibleRecyclerViewAdapter.
 */
package app.cells;

public interface DataSource {
    Object getModel(int position);
    int getItemCount();
}
