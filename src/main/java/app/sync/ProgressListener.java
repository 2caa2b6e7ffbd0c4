/*
 * Receives integer progress updates from a running operation.
 */
package app.sync;

public interface ProgressListener {
    void onProgress(int progress);
}
