/*
 * Gets the fragment's RouteViewModel from its ViewModelStore, so the same instance survives
 * configuration changes; the factory runs only when no instance is stored yet.
 */
package app.route;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;

final class RouteViewModelProvider extends Lambda implements t6.a_2 {
    final RouteFragment fragment;

    RouteViewModelProvider(RouteFragment routeFragment) {
        super(0);
        this.fragment = routeFragment;
    }

    @Override
    public final RouteViewModel b() {
        return (RouteViewModel) new ViewModelProvider(this.fragment, RouteFragment.factoryOf(this.fragment)).get(RouteViewModel.class);
    }
}
