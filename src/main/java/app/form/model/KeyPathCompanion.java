/*
 * Holder giving access to the shared empty KeyPath. Its public constructor takes a marker argument
 * only to delegate to the private one.
 */
package app.form.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeyPathCompanion {
    private KeyPathCompanion() {
    }

    public KeyPathCompanion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public final KeyPath getEmpty() {
        return KeyPath.getEmpty();
    }
}
