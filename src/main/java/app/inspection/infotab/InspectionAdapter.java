/*
 * Feeds a model list to ModelListAdapter, which picks a cell class per model from the ViewTypeMap
 * table. It then gives the one InspectionListener to each newly created button, label or info
 * cell, so all their clicks reach the same handler.
 */
package app.inspection.infotab;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.ButtonCell;
import app.cells.SimpleLabelCell;
import app.inspection.ui4.InfoCell;
import app.labels.ModelListAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InspectionAdapter extends ModelListAdapter {
    private final InspectionListener listener;
    /**
     * Shared instance; getMap still builds a new map for each adapter.
     */
    public static final ViewTypeMap viewTypeMap = new ViewTypeMap(null);

    public InspectionAdapter(List<? extends Object> models, InspectionListener listener) {
        super(models, ViewTypeMap.getMap(viewTypeMap));
        this.listener = listener;
    }

    @Override // app.labels.ModelListAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // These are separate ifs rather than else-if, so a holder of several of these types gets
        // every matching listener.
        if (holder instanceof ButtonCell) {
            ((ButtonCell) holder).setListener(this.listener);
        }
        if (holder instanceof SimpleLabelCell) {
            ((SimpleLabelCell) holder).setClickListener(this.listener);
        }
        if (holder instanceof InfoCell) {
            ((InfoCell) holder).setListener(this.listener);
        }
        return holder;
    }
}
