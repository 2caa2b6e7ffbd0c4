/*
 * Binder contract that lets a bound client reach the SyncService instance.
 */
package sync;

public interface SyncBinder {
    SyncService getService();
}
