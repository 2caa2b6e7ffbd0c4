/*
 * Companion holder whose newInstance returns a new RouteListFragment on each call.
 */
package app.routes2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouteFragmentFactory {
    private RouteFragmentFactory() {
    }

    /**
     * The marker constructor only delegates to the private constructor.
     */
    public RouteFragmentFactory(DefaultConstructorMarker nothing) {
        this();
    }

    public final RouteListFragment newInstance() {
        return new RouteListFragment();
    }
}
