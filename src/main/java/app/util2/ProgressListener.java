/*
 * Single-method callback interface that receives progress as one int value per call.
 */
package app.util2;

public interface ProgressListener {
    void onProgress(int bytesCopied);
}
