/*
 * Maps each Orientation value to the lowercase word shown in user messages, such as the
 * orientation warning that PhotoCapture displays.
 */
package app.photo;

import app.inspections.store.Orientation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationKt {

    /**
     * @return the name of this orientation value (i.e. "landscape", "portrait" or "any")
     */
    public static final String orientationName(Orientation orientation) {
        Intrinsics.checkNotNullParameter(orientation, "<this>");
        String name;
        switch (orientation) {
            case ANY:
                name = "any";
                break;
            case PORTRAIT:
                name = "portrait";
                break;
            case LANDSCAPE:
                name = "landscape";
                break;
            // Reached only by a value outside the three handled cases, which then throws rather
            // than returning no name.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return name;
    }
}
