/*
 * Lists four device orientations, each with a rotation in degrees, and checks whether one
 * satisfies a stored Orientation preference.
 */
package app.camera;

import app.inspections.store.Orientation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public enum PhotoOrientation {
    /**
     * The degrees agree with OrientationMapper, which maps 90 back to REVERSE_LANDSCAPE and 270 to
     * LANDSCAPE.
     */
    PORTRAIT(0),
    LANDSCAPE(270),
    REVERSE_PORTRAIT(180),
    REVERSE_LANDSCAPE(90);
    
    /**
     * The shared OrientationMapper for turning degrees into one of these values.
     */
    public static final OrientationMapper factory = new OrientationMapper(null);
    private final int degrees;

    private PhotoOrientation(int degrees) {
        this.degrees = degrees;
    }

    public final int getDegrees() {
        return degrees;
    }

    /**
     * ANY accepts every value; PORTRAIT accepts both portrait values and LANDSCAPE both landscape
     * ones.
     */
    public final boolean supportsPreference(Orientation preferredPhotoOrientation) {
        Intrinsics.checkNotNullParameter(preferredPhotoOrientation, "preferredPhotoOrientation");
        switch (preferredPhotoOrientation) {
            case ANY:
                return true;
            case PORTRAIT:
                return this == PORTRAIT || this == REVERSE_PORTRAIT;
            case LANDSCAPE:
                return this == LANDSCAPE || this == REVERSE_LANDSCAPE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
