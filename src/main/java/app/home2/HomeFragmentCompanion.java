package app.home2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holder whose createFragment returns a new HomeFragment; the marker constructor only delegates to
 * the private one.
 */
public final class HomeFragmentCompanion {

    private HomeFragmentCompanion() {
    }

    public HomeFragmentCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final HomeFragment createFragment() {
        return new HomeFragment();
    }
}
