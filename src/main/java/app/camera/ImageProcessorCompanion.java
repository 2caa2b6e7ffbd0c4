package app.camera;

import app.collections.i_2;

/**
 * Holder for static members; the marker argument has no effect.
 */
public final class ImageProcessorCompanion {
    private ImageProcessorCompanion() {
    }

    public ImageProcessorCompanion(i_2 constructorMarker) {
        this();
    }
}
