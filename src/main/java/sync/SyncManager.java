/*
 * Contract for one sync run: start it, cancel it, and read its progress.
 */
package sync;

public interface SyncManager {
    void start();

    void cancel();

    SyncProgress getProgress();
}
