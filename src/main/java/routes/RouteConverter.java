/*
 * Produces Route2 values from two sources. Stored RouteW records have their waypoints converted
 * one by one, and server JSON objects are parsed key by key. Per-waypoint work goes to the shared
 * WaypointConverter on Waypoint2.
 */
package routes;

import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.WaypointW;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.errors.ApiException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
public final class RouteConverter {
    private RouteConverter() {}

    /**
     * Returns null for a route with no global id, because Route2 demands a non-null id. Otherwise
     * the waypoints are converted in their stored order.
     */
    public final Route2 convertRoute(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        String globalId = route.getGlobalId();
        if (globalId == null) {
            return null;
        }

        List waypoints = route.getWaypoints();
        // Presizes the list to the waypoint count, or to 10 when the source is not a Collection.
        List converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(waypoints, 10));
        Iterator iterator = waypoints.iterator();
        while (iterator.hasNext()) {
            converted.add(Waypoint2.converter.convert((WaypointW) iterator.next()));
        }

        return new Route2(globalId, route.getName(), converted);
    }

    /**
     * Any missing or mistyped key surfaces as ApiException, never as JSONException.
     */
    public final Route2 parseRoute(JSONObject serverData) throws ApiException {
        Intrinsics.checkNotNullParameter(serverData, "serverData");

        try {
            // ID is required. If it is missing, getString throws, and the exception is rethrown as
            // ApiException below.
            String id = serverData.getString("ID");
            // A missing Name becomes "No Name" instead of failing the parse.
            String name = serverData.optString("Name", "No Name");
            List waypoints = new ArrayList();
            // Waypoints must be present and be an array. An empty array gives a route with no
            // waypoints.
            JSONArray waypointsJSON = serverData.getJSONArray("Waypoints");
            Intrinsics.checkNotNullExpressionValue(waypointsJSON, "serverData.getJSONArray(WAYPOINTS_KEY)");

            int count = waypointsJSON.length();
            for (int i = 0; i < count; i++) {
                WaypointConverter converter = Waypoint2.converter;
                // Every element must be an object, or the whole parse fails. An ApiException from
                // a waypoint's parseJson passes through unwrapped.
                JSONObject candidate = waypointsJSON.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(candidate, "waypointsJSON.getJSONObject(i)");
                waypoints.add(converter.parseJson(candidate));
            }

            Intrinsics.checkNotNullExpressionValue(id, "id");
            Intrinsics.checkNotNullExpressionValue(name, "name");
            return new Route2(id, name, waypoints);
        } catch (JSONException e) {
            throw new ApiException(e);
        }
    }

    public /* synthetic */ RouteConverter(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
