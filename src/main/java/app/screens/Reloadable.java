package app.screens;

/**
 * A screen that loads what it shows again when its activity asks.
 */
public interface Reloadable {
    void reload();
}
