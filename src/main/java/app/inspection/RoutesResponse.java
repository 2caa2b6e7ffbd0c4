/*
 * Builds Route2 objects from the "Routes" array of a successful response, one per element in array
 * order, using Route2.converter; an unsuccessful response leaves the list null.
 */
package app.inspection;

import kotlin.jvm.internal.Intrinsics;
import app.errors.ApiException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import routes.Route2;
import routes.RouteConverter;

import java.util.ArrayList;
import java.util.List;

public final class RoutesResponse extends BaseResponse {
    private final List<Route2> routes;

    public RoutesResponse(JSONObject serverData) throws ApiException {
        super(serverData);
        Intrinsics.checkNotNullParameter(serverData, "serverData");

        if (isSuccess()) {
            try {
                ArrayList routes = new ArrayList();

                JSONArray source = serverData.getJSONArray("Routes");

                Intrinsics.checkNotNullExpressionValue(source, "serverData.getJSONArray(\"Routes\")");

                int length = source.length();

                for (int i = 0; i < length; i += 1) {
                    RouteConverter converter = Route2.converter;
                    JSONObject routeJSON = source.getJSONObject(i);

                    Intrinsics.checkNotNullExpressionValue(routeJSON, "routesJSON.getJSONObject(i)");

                    routes.add(converter.parseRoute(routeJSON));
                }

                this.routes = routes;
            } catch (JSONException error) {
                // Only JSONException is wrapped in ApiException here; other exceptions from
                // parseRoute propagate as they are.
                throw new ApiException(error);
            }

        } else {
            this.routes = null;
        }
    }

    /**
     * Null when isSuccess is false.
     */
    public final List getRoutes() {
        return this.routes;
    }
}
