package app.camerainfo;

import app.collections.ConstructorMarker;

public final class CameraInfoFactory {
    private CameraInfoFactory() {
    }

    /**
     * The marker argument is ignored; it only exposes the private constructor.
     */
    public CameraInfoFactory(ConstructorMarker marker) {
        this();
    }

    public final CameraInfoFragment createFragment() {
        return new CameraInfoFragment();
    }
}
