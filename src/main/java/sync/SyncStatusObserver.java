/*
 * Observer registered on SyncProgress and called through runOnMainThread after each change.
 */
package sync;

public interface SyncStatusObserver {
    void onStatusChanged(SyncProgress statusReport);
}
