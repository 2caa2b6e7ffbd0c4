/*
 * Supplies the model-to-holder class map that WaypointAdapter passes to its base adapter, pairing
 * WaypointItem with WaypointViewHolder.
 */
package app.route;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewTypeRegistry {
    private ViewTypeRegistry() {
    }

    public ViewTypeRegistry(DefaultConstructorMarker marker) {
        this();
    }

    public static final Map getTypes(ViewTypeRegistry registry) {
        return registry.buildTypes();
    }

    /**
     * Builds a new map on each call, so callers do not share one instance.
     */
    private final Map buildTypes() {
        Map types = new HashMap();
        types.put(WaypointItem.class, WaypointViewHolder.class);
        return types;
    }
}
