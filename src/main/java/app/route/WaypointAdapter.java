/*
 * Recycler adapter for waypoint rows that builds holders from the WaypointItem to
 * WaypointViewHolder map and hands each new WaypointViewHolder the listener, so taps and context
 * menus reach the route screen.
 */
package app.route;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.FlexibleRecyclerViewAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaypointAdapter extends FlexibleRecyclerViewAdapter {

    public static final ViewTypeRegistry factory = new ViewTypeRegistry((DefaultConstructorMarker) null);
    private final RouteWaypointListener listener;

    public WaypointAdapter(RouteWaypointListener listener) {
        // The type map must be passed to the base constructor before the listener can be stored.
        super(ViewTypeRegistry.getTypes(WaypointAdapter.factory));
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Only WaypointViewHolder instances get the listener; any other holder the base adapter
        // creates is returned unchanged.
        if (holder instanceof WaypointViewHolder) {
            ((WaypointViewHolder)holder).setListener(this.listener);
        }

        return holder;
    }
}
