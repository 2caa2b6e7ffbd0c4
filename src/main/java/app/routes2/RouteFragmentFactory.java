package app.routes2;

import app.collections.i_2;

public final class RouteFragmentFactory {
    private RouteFragmentFactory() {
    }

    /**
     * Parameter is ignored; the instance is created only for the static Companion field.
     */
    public RouteFragmentFactory(i_2 nothing) {
        this();
    }

    public final RouteListFragment createFragment() {
        return new RouteListFragment();
    }
}
