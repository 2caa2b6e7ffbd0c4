/*
 * Owns the route screen's inflated layout: a waypoint list backed by the RouteModel, and four
 * buttons whose clicks go to every registered RouteActionListener. List taps come back through
 * RouteWaypointListener and are passed on the same way, while long presses store the selected
 * waypoint in the model. The fragment's updateViews drives the setters to show or enable controls
 * after each load.
 */
package app.route;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RouteFragmentBinding;
import app.cells.FlexibleRecyclerViewAdapter;
import app.fragments.ListeningFragment;

import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.WaypointW;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class RouteLayoutWrapper extends ListeningFragment implements RouteWaypointListener {
    private RouteFragmentBinding binding;
    private final RouteModel model;
    private final View rootView;

    public RouteLayoutWrapper(LayoutInflater layoutInflater, ViewGroup viewGroup, RouteModel routeModel) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(routeModel, "model");
        this.model = routeModel;
        // Inflated with attachToParent set to false, so the caller places rootView in its parent;
        // the fragment returns it from onCreateView.
        RouteFragmentBinding inflate = RouteFragmentBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,\n      …                   false)");
        this.binding = inflate;
        ConstraintLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.rootView = root;
        // The adapter reads item count and items from the model and reports taps and long presses
        // back to this wrapper.
        FlexibleRecyclerViewAdapter waypointAdapter = new WaypointAdapter(this);
        waypointAdapter.setDataSource(routeModel);
        // A default LinearLayoutManager lays the waypoints out as a vertical list.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        this.binding.recyclerView.setAdapter(waypointAdapter);
        RouteLayoutWrapper wrapper = this;
        // Optimize maps to onMoveUp, add waypoint to onMoveDown, add inspections to onNavigate and
        // save to onShare.
        this.binding.optimizeButton.setOnClickListener(view -> dispatchMoveUp(wrapper, view));
        this.binding.addWaypointButton.setOnClickListener(view -> dispatchMoveDown(wrapper, view));
        this.binding.addInspectionsButton.setOnClickListener(view -> dispatchNavigate(wrapper, view));
        this.binding.saveButton.setOnClickListener(view -> dispatchShare(wrapper, view));
    }

    private static final void dispatchMoveUp(RouteLayoutWrapper wrapper, View view) {
        // Each dispatcher calls its callback on every registered listener in iteration order, and
        // with no listeners a click does nothing. A registered listener that is not a
        // RouteActionListener fails the cast with ClassCastException.
        Intrinsics.checkNotNullParameter(wrapper, "this$0");
        Iterator iterator = wrapper.getListeners().iterator();
        while (iterator.hasNext()) {
            ((RouteActionListener) iterator.next()).onMoveUp();
        }
    }

    private static final void dispatchMoveDown(RouteLayoutWrapper wrapper, View view) {
        Intrinsics.checkNotNullParameter(wrapper, "this$0");
        Iterator iterator = wrapper.getListeners().iterator();
        while (iterator.hasNext()) {
            ((RouteActionListener) iterator.next()).onMoveDown();
        }
    }

    private static final void dispatchNavigate(RouteLayoutWrapper wrapper, View view) {
        Intrinsics.checkNotNullParameter(wrapper, "this$0");
        Iterator iterator = wrapper.getListeners().iterator();
        while (iterator.hasNext()) {
            ((RouteActionListener) iterator.next()).onNavigate();
        }
    }

    private static final void dispatchShare(RouteLayoutWrapper wrapper, View view) {
        Intrinsics.checkNotNullParameter(wrapper, "this$0");
        Iterator iterator = wrapper.getListeners().iterator();
        while (iterator.hasNext()) {
            ((RouteActionListener) iterator.next()).onShare();
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void notifyDataChanged() {
        RecyclerView.Adapter adapter = this.binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void scrollTo(int position) {
        // Brings the row at position into view; does nothing without a layout manager.
        RecyclerView.LayoutManager layoutManager = this.binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    public final void setSummaryVisible(boolean visible) {
        if (visible) {
            // Hidden bars take no space.
            this.binding.buttonBar1.setVisibility(View.VISIBLE);
            this.binding.buttonBar2.setVisibility(View.VISIBLE);
        } else {
            this.binding.buttonBar1.setVisibility(View.GONE);
            this.binding.buttonBar2.setVisibility(View.GONE);
        }
    }

    public final void setMoveUpEnabled(boolean enabled) {
        this.binding.optimizeButton.setEnabled(enabled);
    }

    public final void setSaveEnabled(boolean enabled) {
        this.binding.saveButton.setEnabled(enabled);
    }

    @Override
    public void onWaypointClicked(WaypointW waypointW) {
        Intrinsics.checkNotNullParameter(waypointW, "waypoint");
        Iterator iterator = getListeners().iterator();
        while (iterator.hasNext()) {
            ((RouteActionListener) iterator.next()).onWaypointClicked(waypointW);
        }
    }

    @Override
    public boolean isReorderable() {
        if (this.model.isFilterActive()) {
            RouteW route = this.model.getRoute();
            if ((route != null ? route.getGlobalId() : null) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    @Override
    public void onWaypointLongPress(WaypointW waypointW) {
        Intrinsics.checkNotNullParameter(waypointW, "waypoint");
        this.model.setSelectedWaypoint(waypointW);
    }
}
