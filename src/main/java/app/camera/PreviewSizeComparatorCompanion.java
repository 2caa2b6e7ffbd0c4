package app.camera;

import app.collections.i_2;

/**
 * Holder for static members; the marker argument has no effect.
 */
public final class PreviewSizeComparatorCompanion {
    private PreviewSizeComparatorCompanion() {
    }

    public PreviewSizeComparatorCompanion(i_2 constructorMarker) {
        this();
    }
}
