/*
 * Supplies the summary adapter's map from model class to view holder class. createMapping builds a
 * new HashMap on each call and pairs SummaryItem with SummaryViewHolder.
 */
package app.uploadsummary;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CellMappingHolder {
    private CellMappingHolder() {
    }

    public CellMappingHolder(DefaultConstructorMarker marker) {
        this();
    }

    public static final Map getMapping(CellMappingHolder holder) {
        return holder.createMapping();
    }

    private final Map createMapping() {
        HashMap<Class<?>, Class<?>> hashMap = new HashMap<Class<?>, Class<?>>();
        hashMap.put(SummaryItem.class, SummaryViewHolder.class);

        return hashMap;
    }
}
