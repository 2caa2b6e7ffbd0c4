/*
 * Notified with the SyncService once a connection has bound to it.
 */
package sync;

public interface SyncServiceListener {
    void onServiceBound(SyncService service);
}
