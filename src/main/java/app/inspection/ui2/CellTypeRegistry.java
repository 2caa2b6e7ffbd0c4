/*
 * Supplies the model-class to view-holder-class table that EventCellAdapter passes to its base
 * adapter. The no-argument constructor is private, so outside code creates instances through the
 * marker constructor.
 */
package app.inspection.ui2;

import com.galsabex.android.model.activerecord.InspectionEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Map;

public final class CellTypeRegistry {
    private CellTypeRegistry() {
    }

    public CellTypeRegistry(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Builds a fresh map on every call, so each adapter gets its own copy with InspectionEvent as
     * the only key.
     */
    public static final Map access$getCellTypes(CellTypeRegistry registry) {
        return registry.buildCellTypes();
    }

    // Maps each model class to the view holder class that displays it
    private final Map buildCellTypes() {
        Map cellTypes = new HashMap();
        cellTypes.put(InspectionEvent.class, EventCellViewHolder.class);
        return cellTypes;
    }
}
