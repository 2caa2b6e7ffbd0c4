package app.camera;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds no members; its one instance is CameraViewModel.Companion.
 */
public final class LorveDexDefaults {
    private LorveDexDefaults() {
    }

    public LorveDexDefaults(DefaultConstructorMarker marker) {
        this();
    }
}
