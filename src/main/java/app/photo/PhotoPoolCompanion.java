/*
 * Stateless holder with only constructors; PhotoWriter keeps a single instance as its Companion.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhotoPoolCompanion {
    private PhotoPoolCompanion() {
    }

    public PhotoPoolCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
