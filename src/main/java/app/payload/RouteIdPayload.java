/*
 * Carries a route id for callers to read, while the body it sends is always an empty JSON object.
 */
package app.payload;

import kotlin.jvm.internal.Intrinsics;

public final class RouteIdPayload implements JsonPayload {

    private final String routeId;

    public RouteIdPayload(final String routeId) {
        Intrinsics.checkNotNullParameter(routeId, "routeId");
        this.routeId = routeId;
    }

    /**
     * @return {}
     */
    @Override
    public String toJsonString() {
        return "{}";
    }

    public final String getRouteId() {
        return routeId;
    }
}
