/*
 * Recycler adapter for summary rows. It passes the base adapter the class mapping from
 * CellMappingHolder, then gives each SummaryViewHolder the observer it was constructed with, so
 * row taps reach that observer as onDateClick calls.
 */
package app.uploadsummary;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.FlexibleRecyclerViewAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryAdapter extends FlexibleRecyclerViewAdapter {
    public static final CellMappingHolder CELL_MAPPING = new CellMappingHolder(null);
    private final DateClickObserver observer;

    public SummaryAdapter(DateClickObserver dateClickObserver) {
        super(CellMappingHolder.getMapping(CELL_MAPPING));
        Intrinsics.checkNotNullParameter(dateClickObserver, "observer");
        this.observer = dateClickObserver;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(viewGroup, n);
        // Holders of any other type are returned without a listener.
        if (holder instanceof SummaryViewHolder) {
            ((SummaryViewHolder)holder).setListener(this.observer);
        }

        return holder;
    }
}
