/*
 * Recycler adapter for inspection rows. The base adapter receives a map from model class to
 * view-holder class, built by ViewHolderTypeMap, and creates holders from it. This class then
 * attaches the listener objects to each inspection holder.
 */
package app.inspection.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.FlexibleRecyclerViewAdapter;

/**
 * Adapter for inspection items. Every [InspectionViewHolder] it creates gets the list's
 * observer and delegate.
 */
public final class InspectionListAdapter extends FlexibleRecyclerViewAdapter {
    /**
     * Holds no state and is used only to call getMap, which builds a new map on each call.
     */
    public static final ViewHolderTypeMap typeMap = new ViewHolderTypeMap(null);
    private final InspectionListDelegate delegate;
    private final InspectionListObserver observer;

    public InspectionListAdapter(InspectionListDelegate delegate, InspectionListObserver inspectionListObserver) {
        super(ViewHolderTypeMap.getMap(typeMap));
        this.delegate = delegate;
        this.observer = inspectionListObserver;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolderCore = super.onCreateViewHolder(parent, viewType);
        // Holders of any other type are returned untouched.
        if (viewHolderCore instanceof InspectionViewHolder) {
            InspectionViewHolder inspectionViewHolder = (InspectionViewHolder) viewHolderCore;
            // The callbacks are set here, at creation, so a holder has them before it is bound. A
            // holder reused for later rows keeps them.
            inspectionViewHolder.setClickListener(this.observer);
            inspectionViewHolder.setSelectionCallbacks(this.delegate);
        }
        return viewHolderCore;
    }
}
