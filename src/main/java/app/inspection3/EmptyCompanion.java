/*
 * Holds no state or methods; its only members are the private constructor and the marker-taking
 * one.
 */
package app.inspection3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyCompanion {

    private EmptyCompanion() {
    }

    public /* synthetic */ EmptyCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
