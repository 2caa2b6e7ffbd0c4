/*
 * Wraps the route's own JSON under a single Route key, rebuilt on each toJsonString call.
 * getRouteId gives the route's id without serialising.
 */
package app.payload;

import kotlin.jvm.internal.Intrinsics;

import routes.Route2;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoutePayload implements JsonPayload {

    private final Route2 route;

    public RoutePayload(final Route2 route) {
        Intrinsics.checkNotNullParameter(route, "route");
        this.route = route;
    }

    @Override
    public String toJsonString() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // Whatever route.toJson returns is nested as is. A JSONException propagates to the caller.
        jsonObject.put("Route", route.toJson());
        final String str = jsonObject.toString();
        Intrinsics.checkNotNullExpressionValue(str, "jsonObject.toString()");
        return str;
    }

    public final String getRouteId() {
        return this.route.getId();
    }
}
