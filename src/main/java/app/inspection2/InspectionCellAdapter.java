/*
 * Recycler adapter for inspection cells. It hands the class map to FlexibleRecyclerViewAdapter,
 * whose onCreateViewHolder creates the holder. It then gives the sync connection received at
 * construction to each holder that is an InspectionCellHolder, so taps on those cells reach that
 * listener.
 */
package app.inspection2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.FlexibleRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class InspectionCellAdapter extends FlexibleRecyclerViewAdapter {
    private final SyncConnectionProvider connection;
    public static final CellClassMap companion = new CellClassMap(null);

    public InspectionCellAdapter(SyncConnectionProvider observer) {
        super(CellClassMap.getCellClassMap(companion));
        Intrinsics.checkNotNullParameter(observer, "observer");
        connection = observer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        InspectionCellHolder cell = null;
        // A holder of any other class is returned unchanged, with no listener attached.
        if (holder instanceof InspectionCellHolder) {
            cell = (InspectionCellHolder)holder;
        } else {
            cell = null;
        }
        if (cell != null) {
            cell.setSyncConnection(connection);
        }

        return holder;
    }
}
