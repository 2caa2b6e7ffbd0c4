/*
 * Empty holder published as LocationViewModel.COMPANION; it has no members beyond its
 * constructors.
 */
package app.inspection.infotab;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewModelCompanion {
    private ViewModelCompanion() {
    }

    public ViewModelCompanion(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
