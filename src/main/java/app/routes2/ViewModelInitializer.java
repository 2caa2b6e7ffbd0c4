package app.routes2;

import androidx.lifecycle.y1_2;

import app.callbacks.a_2;
import app.collections.o_2;

final class ViewModelInitializer extends o_2 implements a_2 {
    final RouteListFragment fragment;

    ViewModelInitializer(RouteListFragment routeListFragment) {
        super(0);
        this.fragment = routeListFragment;
    }

    @Override
    public final RouteListViewModel b() {
        // Uses the fragment as the ViewModel owner, so the model survives configuration changes of
        // that fragment.
        return (RouteListViewModel) new y1_2(fragment, RouteListFragment.fetchDaoFactory(fragment)).a(RouteListViewModel.class);
    }
}
