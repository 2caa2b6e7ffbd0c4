/*
 * Maps each home list entry class to the view holder class that renders it, and all three entry
 * types share one holder class.
 */
package app.home;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Map;

public final class CellTypeRegistry {
    private CellTypeRegistry() {
    }

    public CellTypeRegistry(DefaultConstructorMarker marker) {
        this();
    }

    public static final Map cellMapping(CellTypeRegistry $this) {
        return $this.buildCellMapping();
    }

    /**
     * Builds a new HashMap on every call, so no two callers ever share the same map instance.
     */
    private final Map buildCellMapping() {
        Map mapping = new HashMap();
        mapping.put(RoutesEntry.class, HomeEntryViewHolder.class);
        mapping.put(NeedsEcdEntry.class, HomeEntryViewHolder.class);
        mapping.put(StatusSetEntry.class, HomeEntryViewHolder.class);
        return mapping;
    }
}
