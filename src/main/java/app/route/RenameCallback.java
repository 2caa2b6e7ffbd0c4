/*
 * Receives the name a user submits from the rename dialog.
 */
package app.route;

public interface RenameCallback {

    /**
     * Called only with a non-empty name.
     */
    void onRenamed(String name);
}
