/*
 * Turns a list of Waypoint2 into a JSONArray of their cached JSON objects, in list order.
 */
package routes;

import org.json.JSONArray;
import java.util.List;

public final class WaypointJsonArrays {
    public static final JSONArray toJsonArray(List list) {
        return buildJsonArray(list);
    }

    private static final JSONArray buildJsonArray(List list) {
        JSONArray result = new JSONArray();
        for (Object value : list) {
            // Every element must be a Waypoint2. Anything else throws ClassCastException.
            result.put(((Waypoint2) value).getJson());
        }
        return result;
    }
}
