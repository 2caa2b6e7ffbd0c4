/*
 * Supplies the map from model class to view-holder class that InspectionListAdapter passes to its
 * base adapter.
 */
package app.inspection.list;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewHolderTypeMap {

    private ViewHolderTypeMap() {
    }

    public ViewHolderTypeMap(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Builds a new HashMap on each call; nothing is cached.
     */
    public static final Map getMap(ViewHolderTypeMap viewHolderTypeMap) {
        ViewHolderTypeMap viewHolderTypeMap2 = viewHolderTypeMap;
        return viewHolderTypeMap2.buildMap();
    }

    // Maps each model class to the view holder class that shows it.
    private final Map buildMap() {
        // The map has a single entry, with InspectionW as its only model class.
        Map map = new HashMap();
        map.put(InspectionW.class, InspectionViewHolder.class);
        return map;
    }
}
