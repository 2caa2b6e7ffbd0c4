/*
 * Builds the table that tells the record adapter which cell class shows which model class; only
 * InspectionUploadRecord is mapped, to UploadRecordCell.
 */
package app.uploaddetails;

import app.cells.CellBinder;
import com.galsabex.android.model.activerecord.InspectionUploadRecord;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Map;

/** Maps model classes to the cells that display them. */
public final class CellTypeRegistry {
    private CellTypeRegistry() {
    }

    /**
     * The marker argument is ignored; this only chains to the private constructor.
     */
    public CellTypeRegistry(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * A new HashMap is built on each call, so no two callers share one map.
     */
    private final Map<Class<?>, Class<? extends CellBinder>> buildCellMap() {
        Map<Class<?>, Class<? extends CellBinder>> hashMap = new HashMap<>();
        hashMap.put(InspectionUploadRecord.class, UploadRecordCell.class);
        return hashMap;
    }

    public static final Map getCellMap(app.uploaddetails.CellTypeRegistry cellTypeRegistry) {
        return cellTypeRegistry.buildCellMap();
    }
}
