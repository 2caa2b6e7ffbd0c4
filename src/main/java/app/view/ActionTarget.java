package app.view;

/**
 * A screen whose data its activity can have loaded again.
 */
public interface ActionTarget {
    void loadData();
}
