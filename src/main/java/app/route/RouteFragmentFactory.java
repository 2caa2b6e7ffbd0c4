/*
 * Creates a RouteFragment whose arguments hold the route's id and name under the keys that
 * RouteIdProvider and RouteNameLookup read back.
 */
package app.route;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.RouteW;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteFragmentFactory {

    private RouteFragmentFactory() {
    }

    public RouteFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final RouteFragment newInstance(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        RouteFragment fragment = new RouteFragment();
        Bundle args = new Bundle();
        // Only the id and name are stored, not the route object, so the fragment must look the
        // route up again from the id.
        args.putLong("com.galsabex.android.route_id", route.getId());
        args.putString("com.galsabex.android.route_name", route.getName());
        fragment.setArguments(args);
        return fragment;
    }
}
