/*
 * Receives the SyncProgress updates that SyncService relays to its one listener.
 */
package sync;

public interface SyncStatusListener {
    void onStatusChanged(SyncProgress status);
}
