/*
 * Renders a route's waypoints as a Coordinates array of latitude and longitude objects. The array
 * is rebuilt from the route on every toJsonString call, so waypoint changes show up in the next
 * render.
 */
package app.payload;

import kotlin.jvm.internal.Intrinsics;

import routes.Route2;
import routes.Waypoint2;

import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteCoordinatesPayload implements JsonPayload {

    private final Route2 route;

    public RouteCoordinatesPayload(final Route2 route) {
        Intrinsics.checkNotNullParameter(route, "route");
        this.route = route;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray coordinates = new JSONArray();
        // Waypoint order is preserved. An empty route gives {"Coordinates":[]}.
        for (Waypoint2 waypoint : (List<Waypoint2>) route.getWaypoints()) {
            // Each waypoint gets a fresh object. A JSONException on any one stops the render and
            // reaches the caller.
            JSONObject coord = new JSONObject();
            coord.put("Latitude", waypoint.getLatitude());
            coord.put("Longitude", waypoint.getLongitude());
            coordinates.put(coord);
        }
        jsonObject.put("Coordinates", coordinates);
        final String jsonObjectStr = jsonObject.toString();
        Intrinsics.checkNotNullExpressionValue(jsonObjectStr, "jsonObject.toString()");
        return jsonObjectStr;
    }
}
