package app.routes2;

import android.content.Context;

import app.callbacks.a_2;
import app.collections.n_2;
import app.collections.o_2;

final class DaoFactoryInitializer extends o_2 implements a_2 {
    final RouteListFragment fragment;

    DaoFactoryInitializer(RouteListFragment routeListFragment) {
        super(0);
        this.fragment = routeListFragment;
    }

    @Override
    public final
    RouteViewModelFactory b() {
        // h4 requires an attached context, so this must run only after attach.
        Context contextH4 = fragment.h4();
        n_2.e(contextH4, "requireContext()");
        return new RouteViewModelFactory(contextH4);
    }
}
