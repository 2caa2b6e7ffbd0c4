/*
 * Exposes a maximum count for whatever implements it.
 */
package app.cells;

public interface Counted {

    int getMaxCount();
}
