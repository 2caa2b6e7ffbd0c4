/*
 * Recycler adapter for sync errors, built from CellRegistry's map so that ServerSyncError items
 * use ServerSyncErrorCell.
 */
package app.inspection.ui;

import app.cells.FlexibleRecyclerViewAdapter;

public final class SyncErrorAdapter extends FlexibleRecyclerViewAdapter {
    public static final CellRegistry CELL_REGISTRY = new CellRegistry(null);

    public SyncErrorAdapter() {
        super(CellRegistry.getCellMap(CELL_REGISTRY));
    }
}
