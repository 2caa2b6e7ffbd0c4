/*
 * Supplies the model-to-cell map for SyncErrorAdapter. getCellMap builds a fresh HashMap on each
 * call that maps ServerSyncError to ServerSyncErrorCell.
 */
package app.inspection.ui;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Map;

public final class CellRegistry {
    private CellRegistry() {
    }

    /**
     * Public constructor that ignores its marker argument, so SyncErrorAdapter can create its
     * shared instance by passing null.
     */
    public CellRegistry(DefaultConstructorMarker marker) {
        this();
    }

    // Maps each model type to the cell that displays it.
    private final Map buildCellMap() {
        Map hashMap = new HashMap();
        hashMap.put(ServerSyncError.class, ServerSyncErrorCell.class);
        return hashMap;
    }

    public static final Map getCellMap(CellRegistry cellRegistry) {
        return cellRegistry.buildCellMap();
    }
}
