/*
 * Carries the measured size of an image and the photo size it was checked against; both are fixed
 * at construction and returned unchanged, and the exception has no message of its own.
 */
package app.errors;

import app.inspections.store.PhotoSize;
import app.photo.AspectRatio;

/**
 * An image is larger than the photo size the inspection allows.
 */
public final class ImageSizeException extends Exception {
    private final AspectRatio actualSize;
    private final PhotoSize expectedSize;

    public ImageSizeException(AspectRatio actualSize, PhotoSize expectedSize) {
        this.actualSize = actualSize;
        this.expectedSize = expectedSize;
    }

    public final AspectRatio getActualSize() {
        return this.actualSize;
    }

    public final PhotoSize getExpectedSize() {
        return this.expectedSize;
    }
}
