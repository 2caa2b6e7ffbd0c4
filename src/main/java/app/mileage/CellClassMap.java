/*
 * Builds the table that tells the mileage list which view holder class renders each model class:
 * MileageRecord rows and ButtonModel buttons. MileageRecordsAdapter keeps one static instance and
 * passes the map it returns to its base adapter.
 */
package app.mileage;

import app.cells.ButtonCell;
import app.cells.ButtonModel;
import com.galsabex.android.model.activerecord.MileageRecord;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CellClassMap {

    private CellClassMap() {
    }

    public CellClassMap(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Each call builds a new HashMap, so callers never share one map.
     */
    public static final Map cellClassMap(CellClassMap cellClassMap) {
        return cellClassMap.createCellClassMap();
    }

    // Maps each model type to the view holder class that displays it
    private final Map createCellClassMap() {
        Map map = new HashMap();
        map.put(MileageRecord.class, MileageRecordViewHolder.class);
        map.put(ButtonModel.class, ButtonCell.class);
        return map;
    }
}
