/*
 * A record-list adapter whose cell classes come from a new map that the shared registry builds
 * each time an adapter is constructed.
 */
package app.uploaddetails;

import app.cells.FlexibleRecyclerViewAdapter;

public final class UploadRecordAdapter extends FlexibleRecyclerViewAdapter {
    public static final CellTypeRegistry registry = new CellTypeRegistry(null);

    public UploadRecordAdapter() {
        super(CellTypeRegistry.getCellMap(registry));
    }
}
