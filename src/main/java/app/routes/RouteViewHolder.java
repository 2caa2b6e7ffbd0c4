/*
 * Shows one route in the list and forwards user actions. bind stores the RouteW and puts its name
 * on a label that is looked up on first use. A click passes the stored route to the action
 * listener. A long press builds a Delete/Rename context menu when the listener allows it, then
 * reports the route back to the listener. RouteAdapter sets the listener after construction, and
 * until then clicks and menus do nothing.
 */
package app.routes;

import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.RouteW;

import app.labels.BaseViewHolder;
import app.cells.CellBinder;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RouteViewHolder extends BaseViewHolder implements CellBinder, View.OnClickListener, View.OnCreateContextMenuListener {
  public static final RouteCompanion Companion = new RouteCompanion(null);
  private RouteActionListener actionListener;
  private RouteW route;
  private final Lazy nameLabel;

  public RouteViewHolder(ViewGroup parent) {
    super(parent, R.layout.route_cell);
    // The findViewById lookup is deferred until getNameLabel first runs, and its result is reused
    // after that.
    this.nameLabel = LazyKt.lazy(new NameLabelProvider(this));
    itemView.setOnClickListener(this);
    itemView.setOnCreateContextMenuListener(this);
  }

  private final TextView getNameLabel() {
    Object value = this.nameLabel.getValue();
    return (TextView) value;
  }

  public final void setActionListener(RouteActionListener actionListener) {
    this.actionListener = actionListener;
  }

  @Override
  public void bind(Object model) {
    // A model that is not a RouteW is ignored, which leaves the previous route and label in place.
    RouteW type = model instanceof RouteW ? (RouteW) model : null;
    if (type == null) {
      return;
    }
    this.route = type;
    getNameLabel().setText(type.getName());
  }

  @Override
  public void onClick(View v) {
    RouteW localRoute = this.route;
    // A cell that was never bound ignores clicks.
    if (localRoute == null) {
      return;
    }
    RouteActionListener localListener = this.actionListener;
    if (localListener != null) {
      localListener.onRouteClick(localRoute);
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    RouteActionListener listenerLocal = this.actionListener;
    if (!(listenerLocal != null && listenerLocal.isContextMenuEnabled())) {
      return;
    }
    RouteW routeLocal = this.route;
    // Routes without a global ID get no menu.
    if (routeLocal == null || routeLocal.getGlobalId() == null) {
      return;
    }
    menu.setHeaderTitle(routeLocal.getName());
    // Item IDs 0 and 1 are the values RoutesFragment.onContextItemSelected switches on, so the two
    // must stay in step.
    menu.add(0, 0, 0, "Delete");
    menu.add(0, 1, 1, "Rename");
    // Reporting the route here lets the model record which route the menu belongs to before an
    // item is chosen.
    RouteActionListener listenerLocal2 = this.actionListener;
    if (listenerLocal2 != null) {
      listenerLocal2.onContextMenuCreated(routeLocal);
    }
  }
}
