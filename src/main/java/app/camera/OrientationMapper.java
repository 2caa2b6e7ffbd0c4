/*
 * Rounds a clockwise offset in degrees to the nearest quarter turn and maps the result to a
 * PhotoOrientation.
 */
package app.camera;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OrientationMapper {
    private OrientationMapper() {
    }

    public OrientationMapper(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public final PhotoOrientation orientationFromDegrees(int offsetFromNatural) {
        // Adding 45 before integer division rounds to the nearest multiple of 90, and % 360 folds
        // 360 back to 0: 44 gives 0, 46 gives 90, 350 gives 360 and then 0. Everything else,
        // including 270, falls to LANDSCAPE.
        switch ((((offsetFromNatural + 45) / 90) * 90) % 360) {
            case 0:
                return PhotoOrientation.PORTRAIT;
            case 90:
                return PhotoOrientation.REVERSE_LANDSCAPE;
            case 180:
                return PhotoOrientation.REVERSE_PORTRAIT;
            default:
                return PhotoOrientation.LANDSCAPE;
        }
    }
}
