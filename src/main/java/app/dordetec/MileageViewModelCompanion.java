/*
 * Empty companion holder; the marker constructor lets MileageViewModel create it with a null
 * marker.
 */
package app.dordetec;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MileageViewModelCompanion {
    private MileageViewModelCompanion() {
    }

    public MileageViewModelCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
