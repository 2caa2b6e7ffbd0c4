/*
 * Implemented by cells that fill their views from a list model object.
 */
package app.cells;

public interface CellBinder {

    void bind(Object model);
}
