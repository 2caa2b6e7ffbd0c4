/*
 * Has no fields or methods; its public constructor only forwards to the private one.
 */
package app.images;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InspectionImagesUtil {
    private InspectionImagesUtil() {
    }

    public InspectionImagesUtil(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
