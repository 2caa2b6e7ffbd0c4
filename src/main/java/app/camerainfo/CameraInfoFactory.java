/*
 * Builds a new CameraInfoFragment on each createFragment call; the public constructor ignores its
 * marker argument.
 */
package app.camerainfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraInfoFactory {
    private CameraInfoFactory() {
    }

    public CameraInfoFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final CameraInfoFragment createFragment() {
        return new CameraInfoFragment();
    }
}
