/*
 * List adapter for home entries: the base adapter picks the view holder class from the
 * entry-to-holder mapping, and this subclass gives each home cell the click listener.
 */
package app.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.labels.ModelListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeListAdapter extends ModelListAdapter {
    /**
     * One shared registry for all adapters, though each adapter gets a freshly built mapping from
     * it.
     */
    public static final CellTypeRegistry CELL_TYPES = new CellTypeRegistry(null);
    private final EntryClickListener cellDelegate;

    public HomeListAdapter(List models, EntryClickListener cellDelegate) {
        super(models, CellTypeRegistry.cellMapping(CELL_TYPES));
        Intrinsics.checkNotNullParameter(models, "models");
        Intrinsics.checkNotNullParameter(cellDelegate, "cellDelegate");
        this.cellDelegate = cellDelegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The base class creates the cell, and only HomeEntryViewHolder cells receive the
        // listener, which the cell holds weakly.
        RecyclerView.ViewHolder cell = super.onCreateViewHolder(parent, viewType);
        if (cell instanceof HomeEntryViewHolder) {
            ((HomeEntryViewHolder) cell).setDelegate(this.cellDelegate);
        }
        return cell;
    }
}
