package app.route;

import androidx.lifecycle.y1_2;

/**
 * Supplies the fragment's RouteViewModel on demand, built through the fragment's own factory.
 */
final class RouteViewModelProvider extends u6.o_2 implements t6.a_2 {
    final RouteFragment fragment;

    RouteViewModelProvider(RouteFragment routeFragment) {
        super(0);
        this.fragment = routeFragment;
    }

    @Override
    public final RouteViewModel b() {
        return (RouteViewModel) new y1_2(this.fragment, RouteFragment.factoryOf(this.fragment)).a(RouteViewModel.class);
    }
}
