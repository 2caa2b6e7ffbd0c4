/*
 * Waypoint list data plus the loaded route, the filter flag and the selection setter that the
 * layout wrapper uses.
 */
package app.route;

import app.cells.DataSource;

import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.WaypointW;

public interface RouteModel extends DataSource {
    RouteW getRoute();

    boolean isFilterActive();

    void setSelectedWaypoint(WaypointW waypointW);
}
