/*
 * Zero-argument lazy initializer that builds the RouteViewModelFactory for a RouteListFragment
 * from that fragment's context.
 */
package app.routes2;

import android.content.Context;

import t6.a_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DaoFactoryInitializer extends Lambda implements a_2 {
    final RouteListFragment fragment;

    DaoFactoryInitializer(RouteListFragment routeListFragment) {
        super(0);
        this.fragment = routeListFragment;
    }

    @Override
    public final
    RouteViewModelFactory b() {
        // requireContext throws when the fragment is not attached, so the lazy value must first be
        // read after attachment, as onCreate does.
        Context contextH4 = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(contextH4, "requireContext()");
        return new RouteViewModelFactory(contextH4);
    }
}
