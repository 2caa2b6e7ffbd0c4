/*
 * Callbacks for the route screen's four buttons and for a tapped waypoint.
 */
package app.route;

import com.galsabex.android.model.activerecord.WaypointW;

public interface RouteActionListener {
    void onMoveDown();

    void onMoveUp();

    void onNavigate();

    void onShare();

    void onWaypointClicked(WaypointW waypointW);
}
