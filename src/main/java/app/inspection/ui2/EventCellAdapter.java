/*
 * RecyclerView adapter for inspection event rows. The base adapter chooses and creates view
 * holders from the registry's class map, and this subclass then gives each EventCellViewHolder the
 * listener passed at construction, so row taps and menu removals reach it.
 */
package app.inspection.ui2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.FlexibleRecyclerViewAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class EventCellAdapter extends FlexibleRecyclerViewAdapter {
    /**
     * One registry instance shared by every adapter; it is used only to build the class map handed
     * to the base constructor.
     */
    public static final CellTypeRegistry Companion = new CellTypeRegistry(null);
    private final EventActionListener eventCellDelegate;

    public EventCellAdapter(EventActionListener eventCellDelegate) {
        super(CellTypeRegistry.access$getCellTypes(Companion));
        this.eventCellDelegate = eventCellDelegate;
    }

    @Override // app.cells.FlexibleRecyclerViewAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Holders of any other type are returned unchanged and get no listener.
        if (holder instanceof EventCellViewHolder) {
            ((EventCellViewHolder) holder).setActionListener(this.eventCellDelegate);
        }
        return holder;
    }
}
