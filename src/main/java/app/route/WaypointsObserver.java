/*
 * Handles each new waypoint list for RouteFragment by telling its layout wrapper the data changed
 * and then refreshing the fragment's other views.
 */
package app.route;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WaypointsObserver extends Lambda implements Function1 {
    final RouteFragment owner;

    WaypointsObserver(RouteFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    public final void updateWaypoints(List it) {
        // When the fragment has no wrapper yet, Kotlin's uninitialized-property exception is
        // thrown before anything is refreshed.
        RouteLayoutWrapper viewWrapper = RouteFragment.viewWrapperOf(owner);
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }

        // The wrapper is notified before updateViewsOf runs, so the fragment's views refresh after
        // the list.
        viewWrapper.notifyDataChanged();
        RouteFragment.updateViewsOf(owner);
    }

    @Override
    public Object invoke(Object value) {
        updateWaypoints((List)value);
        return Unit.INSTANCE;
    }
}
