package app.payload;

import kotlin.jvm.internal.Intrinsics;

import routes.Route2;
import routes.Waypoint2;

import java.util.List;

/**
 * Sends the route's waypoints as a Coordinates array of latitude and longitude pairs, in list
 * order.
 */
public final class RouteCoordinatesPayload implements JsonPayload {

    private final Route2 route;

    public RouteCoordinatesPayload(final Route2 route) {
        Intrinsics.checkNotNullParameter(route, "route");
        this.route = route;
    }

    @Override
    public String toJsonString() {
        // The JSON is rebuilt on every call, so it follows the route's current waypoints.
        i7.e_2 jsonObject = new i7.e_2();
        i7.a_2 coordinates = new i7.a_2();
        for (Waypoint2 waypoint : (List<Waypoint2>) route.getWaypoints()) {
            i7.e_2 coord = new i7.e_2();
            coord.y("Latitude", waypoint.getLatitude());
            coord.y("Longitude", waypoint.getLongitude());
            coordinates.h(coord);
        }
        jsonObject.B("Coordinates", coordinates);
        // An empty route gives an empty Coordinates array.
        final String jsonObjectStr = jsonObject.toString();
        Intrinsics.checkNotNullExpressionValue(jsonObjectStr, "jsonObject.toString()");
        return jsonObjectStr;
    }
}
