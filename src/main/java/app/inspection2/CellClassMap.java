/*
 * Supplies the model-class to holder-class map that InspectionCellAdapter passes to its base
 * adapter, with one entry pairing InspectionW models with InspectionCellHolder.
 */
package app.inspection2;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CellClassMap {

    private CellClassMap() {}

    public CellClassMap(DefaultConstructorMarker marker) {
        this();
    }

    public static final Map getCellClassMap(CellClassMap cellClassMap) {
        return cellClassMap.buildCellClassMap();
    }

    private Map buildCellClassMap() {
        // A new HashMap is built on every call, so no two callers share one map instance.
        Map map = new HashMap();
        map.put((Class)InspectionW.class, (Class) InspectionCellHolder.class);
        return map;
    }
}
