/*
 * Empty holder whose public marker constructor just delegates to the private no-argument one.
 */
package app.syretix;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker_) {
        this();
    }
}
