/*
 * Empty companion with no members, whose marker constructor just delegates to the private
 * constructor.
 */
package app.camera;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreviewSizeComparatorCompanion {
    private PreviewSizeComparatorCompanion() {
    }

    public PreviewSizeComparatorCompanion(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
