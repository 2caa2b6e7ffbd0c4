/*
 * Owns the views of the routes screen and turns cell events into RouteFragmentListener calls. The
 * constructor inflates the binding and gives the RecyclerView a linear layout and a RouteAdapter
 * that uses this object as its cell delegate and the model as its data source. It also wires the
 * add button. Taps and add-button presses go to every registered listener, while context-menu
 * checks and the selected route go to the model.
 */
package app.routes;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.model.activerecord.RouteW;

import java.util.Iterator;

import app.binding.RoutesFragmentBinding;
import app.cells.FlexibleRecyclerViewAdapter;
import app.fragments.ListeningFragment;

public final class RoutesViewWrapper extends ListeningFragment implements RouteActionListener {
  private final RoutesModel model;
  private RoutesFragmentBinding binding;
  private final View rootView;

  public RoutesViewWrapper(LayoutInflater inflater, ViewGroup container, RoutesModel model) {
    super();
    this.model = model;
    // attachToParent is false, so the caller attaches the root, as RoutesFragment does by
    // returning it from onCreateView.
    RoutesFragmentBinding inflated = RoutesFragmentBinding.inflate(inflater, container, false);
    this.binding = inflated;
    ConstraintLayout root = this.binding.getRoot();
    this.rootView = root;
    FlexibleRecyclerViewAdapter adapter = new RouteAdapter(this);
    adapter.setDataSource(model);
    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getHostContext()));
    this.binding.recyclerView.setAdapter(adapter);
    RoutesViewWrapper wrapper = this;
    this.binding.addRouteButton.setOnClickListener((v) -> {
      onAddButtonClick(wrapper, v);
    });
  }

  private static final void onAddButtonClick(RoutesViewWrapper this$0, View it) {
    // Walks every listener held by the superclass; RoutesFragment adds itself through register.
    Iterator iterator = this$0.getListeners().iterator();
    while (iterator.hasNext()) {
      RouteFragmentListener listener = (RouteFragmentListener) iterator.next();
      listener.onAddRequested();
    }
  }

  @SuppressLint({"NotifyDataSetChanged"})
  public final void refresh() {
    // Rebinds every row because no per-item change information is kept. When no adapter is set,
    // nothing is redrawn.
    RecyclerView.Adapter adapter = this.binding.recyclerView.getAdapter();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public final void setButtonVisible(boolean visible) {
    // INVISIBLE keeps the button's space in the layout, so hiding it does not shift other views.
    this.binding.addRouteButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void onRouteClick(RouteW route) {
    Iterator iterator = getListeners().iterator();
    while (iterator.hasNext()) {
      RouteFragmentListener listener = (RouteFragmentListener) iterator.next();
      listener.onRouteClick(route);
    }
  }

  @Override
  public boolean isContextMenuEnabled() {
    // Context menus open only while the account has route access.
    return this.model.isAccountReady();
  }

  @Override
  public void onContextMenuCreated(RouteW route) {
    this.model.setSelectedRoute(route);
  }

  @Override
  public View getRootView() {
    return this.rootView;
  }
}
