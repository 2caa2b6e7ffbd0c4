/*
 * Empty companion holder; the marker constructor lets MileageViewModel create its single Companion
 * instance.
 */
package app.mileage;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListFragmentCompanion {
    private ListFragmentCompanion() {
    }

    public /* synthetic */ ListFragmentCompanion(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
