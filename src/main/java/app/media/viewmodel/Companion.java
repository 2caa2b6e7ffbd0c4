package app.media.viewmodel;

import app.collections.ConstructorMarker;

/**
 * Holder with no members; the public constructor takes a marker that callers pass as null.
 */
public final class Companion {

    private Companion() {
    }

    public Companion(ConstructorMarker marker) {
        this();
    }
}
