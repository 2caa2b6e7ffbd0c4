/*
 * Gives access to the shared empty StringSetValue through an instance that StringSetValue keeps as
 * FACTORY2.
 */
package app.form2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StringSetFactory {
    private StringSetFactory() {
    }

    public StringSetFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final StringSetValue emptySet() {
        return StringSetValue.empty();
    }
}
