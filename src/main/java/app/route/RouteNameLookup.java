/*
 * Reads the route name from a RouteFragment's arguments, the value stored by RouteFragmentFactory.
 */
package app.route;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RouteNameLookup extends Lambda implements Function0 {
    final RouteFragment holder;

    RouteNameLookup(RouteFragment fragment) {
        super(0);
        this.holder = fragment;
    }

    @Override
    public final String invoke() {
        BaseBundle arguments = this.holder.getArguments();
        String name = arguments != null ? arguments.getString("com.galsabex.android.route_name") : null;
        // A missing bundle or key gives the fixed label "No Route".
        return name != null ? name : "No Route";
    }
}
