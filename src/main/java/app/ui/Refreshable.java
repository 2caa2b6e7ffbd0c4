package app.ui;

/**
 * A screen that reloads what it shows on request.
 */
public interface Refreshable {
    void refresh();
}
