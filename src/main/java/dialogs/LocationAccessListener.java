/*
 * Receives the callback when the user accepts the location access dialog.
 */
package dialogs;

public interface LocationAccessListener {
    void onLocationAccessAccepted(LocationAccessDialog dialog);
}
