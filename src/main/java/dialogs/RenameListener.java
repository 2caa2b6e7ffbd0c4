/*
 * Receives a submitted name together with the request code given at creation.
 */
package dialogs;

public interface RenameListener {
    void onRenamed(int requestCode, String newName);
}
