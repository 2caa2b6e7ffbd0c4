/*
 * Holder with only constructors; the public one takes a DefaultConstructorMarker and delegates to
 * the private one.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UtilHolder {

    private UtilHolder() {
        super();
    }

    public UtilHolder(DefaultConstructorMarker marker) {
        this();
    }
}
