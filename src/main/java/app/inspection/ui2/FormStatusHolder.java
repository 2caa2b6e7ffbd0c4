/*
 * Holds no state; it has only a private constructor and a public one that takes a marker.
 */
package app.inspection.ui2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FormStatusHolder {
    private FormStatusHolder() {
    }

    public FormStatusHolder(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
