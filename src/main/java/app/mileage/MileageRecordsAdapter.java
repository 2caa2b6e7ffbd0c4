/*
 * Feeds the mileage list from the model-to-cell map in CellClassMap and gives every created record
 * row and button cell the same MileageRecordCellListener.
 */
package app.mileage;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.ButtonCell;
import app.cells.FlexibleRecyclerViewAdapter;

public final class MileageRecordsAdapter extends FlexibleRecyclerViewAdapter {

    public static final CellClassMap companion;
    private final MileageRecordCellListener observer;

    public MileageRecordsAdapter(MileageRecordCellListener observer2) {
        super(CellClassMap.cellClassMap(companion));
        this.observer = observer2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class picks and builds the holder for viewType; only the two known holder types
        // get the listener, and any other holder is returned untouched.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        MileageRecordViewHolder recordViewHolder = (viewHolder instanceof MileageRecordViewHolder ? (MileageRecordViewHolder)viewHolder : null);
        if (recordViewHolder != null) {
            recordViewHolder.setListener(observer);
        }
        ButtonCell buttonCell = (viewHolder instanceof ButtonCell ? (ButtonCell)viewHolder : null);
        if (buttonCell != null) {
            buttonCell.setListener(observer);
        }
        return viewHolder;
    }

    static {
        // The static initializer runs before any constructor, so companion is already set when the
        // constructor passes it to CellClassMap.cellClassMap.
        companion = new CellClassMap(null);
    }
}
