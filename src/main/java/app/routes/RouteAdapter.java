/*
 * Recycler adapter for routes. The superclass builds holders from the RouteW-to-RouteViewHolder
 * mapping, and each RouteViewHolder created is given the delegate passed at construction.
 */
package app.routes;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.FlexibleRecyclerViewAdapter;

public final class RouteAdapter extends FlexibleRecyclerViewAdapter {
  public static final RouteTypeMap Companion = new RouteTypeMap(null);
  private final RouteActionListener delegate;

  public RouteAdapter(RouteActionListener delegate) {
    super(RouteTypeMap.getTypeMapping(RouteAdapter.Companion));
    this.delegate = delegate;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, type);
    // Holders of any other type are returned unchanged and get no listener.
    if (holder instanceof RouteViewHolder) {
      ((RouteViewHolder) holder).setActionListener(this.delegate);
    }

    return holder;
  }
}
