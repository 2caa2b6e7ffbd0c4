/*
 * Reads the route id from a RouteFragment's arguments, the value stored by RouteFragmentFactory.
 */
package app.route;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RouteIdProvider extends Lambda implements Function0 {
    final RouteFragment owner;

    RouteIdProvider(RouteFragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Long invoke() {
        BaseBundle arguments = this.owner.getArguments();
        // Both a missing bundle and a missing key give 0.
        long id = arguments != null ? arguments.getLong("com.galsabex.android.route_id", 0L) : 0L;
        return id;
    }
}
