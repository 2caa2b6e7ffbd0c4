/*
 * Decodes captured image bytes off the caller's thread by submitting a PhotoDecodeTask, which
 * carries the thumbnail size and the completion callback, to a two-thread pool.
 */
package app.camera;

import app.inspections.store.PhotoSize;
import t6.l_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageProcessor {
    public static final ImageProcessorCompanion COMPANION = new ImageProcessorCompanion(null);
    /**
     * The pool has two fixed threads, so at most two images are decoded at once and later
     * submissions wait in its queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public final void processImage(byte[] imageData, PhotoSize thumbnailSize, l_2 onCompletion) {
        // All three arguments are required, and a null one throws before anything is queued.
        Intrinsics.checkNotNullParameter(imageData, "imageData");
        Intrinsics.checkNotNullParameter(thumbnailSize, "thumbnailSize");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        this.executor.submit(new PhotoDecodeTask(imageData, thumbnailSize, onCompletion));
    }
}
