/*
 * Immutable row model pairing a waypoint with flags telling WaypointViewHolder whether to show the
 * start-of-route or end-of-route label.
 */
package app.route;

import com.galsabex.android.model.activerecord.WaypointW;

import kotlin.jvm.internal.Intrinsics;

public final class WaypointItem {
    private final WaypointW waypoint;
    /**
     * When both flags are set, the holder shows only the start label, because it checks first
     * before last.
     */
    private final boolean first;
    private final boolean last;

    public WaypointItem(WaypointW waypoint, boolean first, boolean last) {
        Intrinsics.checkNotNullParameter(waypoint, "waypoint");
        this.waypoint = waypoint;
        this.first = first;
        this.last = last;
    }

    public final WaypointW getWaypoint() {
        return this.waypoint;
    }

    public final boolean isFirst() {
        return this.first;
    }

    public final boolean isLast() {
        return this.last;
    }
}
