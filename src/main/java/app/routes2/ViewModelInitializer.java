/*
 * Zero-argument lazy initializer that fetches the RouteListViewModel from a ViewModelProvider
 * scoped to the fragment, so repeated lookups on the same store return the same instance.
 */
package app.routes2;

import androidx.lifecycle.ViewModelProvider;

import t6.a_2;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda implements a_2 {
    final RouteListFragment fragment;

    ViewModelInitializer(RouteListFragment routeListFragment) {
        super(0);
        this.fragment = routeListFragment;
    }

    @Override
    public final RouteListViewModel b() {
        // The factory comes from the fragment's own factory lazy, which is built on first use.
        return (RouteListViewModel) new ViewModelProvider(fragment, RouteListFragment.fetchDaoFactory(fragment)).get(RouteListViewModel.class);
    }
}
