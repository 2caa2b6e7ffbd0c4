package routes;

import json.JsonArray;

import java.util.List;

/**
 * Turns a waypoint list into a JSON array in list order; every element must be a Waypoint2.
 */
public final class WaypointJsonArrays {
    public static final JsonArray toJsonArray(List list) {
        return buildJsonArray(list);
    }

    private static final JsonArray buildJsonArray(List list) {
        JsonArray result = new JsonArray();
        for (Object value : list) {
            // Each waypoint supplies its own cached JSON object.
            result.put(((Waypoint2) value).getJson());
        }
        return result;
    }
}
