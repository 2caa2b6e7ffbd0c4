/*
 * Extends SyncErrorsListener with callbacks for a sync that completed or failed.
 */
package app.inspection.ui;

public interface SyncHostCallbacks extends SyncErrorsListener {
    void onSyncCompleted();

    void onSyncFailed();
}
