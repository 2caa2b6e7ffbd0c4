/*
 * Route value holding a non-null id, name and waypoint list. It writes itself to a JSONObject
 * under the keys ID, Name and Waypoints. Building routes from stored records or from JSON goes
 * through the shared converter.
 */
package routes;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;

public final class Route2 {
    public static final RouteConverter converter = new RouteConverter(null);

    private final String id;
    private final String name;
    private final List waypoints;

    public Route2(String id, String name, List waypoints) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(waypoints, "waypoints");
        this.id = id;
        this.name = name;
        this.waypoints = waypoints;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final List getWaypoints() {
        return waypoints;
    }

    /**
     * Creates a new object on every call. The waypoint array holds each waypoint's cached JSON
     * object, not a copy.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ID", this.id);
        json.put("Name", this.name);
        json.put("Waypoints", WaypointJsonArrays.toJsonArray(this.waypoints));
        return json;
    }
}
