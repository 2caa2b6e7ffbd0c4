/*
 * Callbacks for route-level events such as opening, renaming, deleting, sharing and exporting a
 * route, plus waypoint location and list changes.
 */
package app.route;

import com.galsabex.android.model.activerecord.RouteW;

import java.util.List;

public interface RouteListener {

    void onLocationUpdated(long wpId, Double lat, Double lng);

    void onRouteExported(RouteW route);

    void onRouteOpened(RouteW route);

    void onRouteRenamed(RouteW route);

    void onRouteDeleted(RouteW route);

    void onRouteShared(RouteW route);

    void onWaypointsChanged(List list);
}
