/*
 * Non-fragment view wrapper that inflates the route selector layout and wires a RecyclerView,
 * backed by a RouteAdapter, to a RouteListView data source. Row clicks and the cancel button are
 * fanned out to every registered listener, and each listener is cast to RouteListListener. The
 * owner calls refreshList when the underlying list changes.
 */
package app.routes2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cells.FlexibleRecyclerViewAdapter;
import app.binding.RouteSelectorDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import app.routes.RouteActionListener;
import app.routes.RouteAdapter;
import app.fragments.ListeningFragment;

import com.galsabex.android.model.activerecord.RouteW;

import java.util.Iterator;

/**
 * A Panel View Wrapper for a RecyclerView of routes
 * Implements the Abstraction:
 *  RootViewProvider, ListenerCollector
 */
public final class RouteListPanel extends ListeningFragment implements RouteActionListener {
    private RouteSelectorDialogBinding binding;
    /**
     * Serves as the adapter's data source, so item counts and rows come from it.
     */
    private final RouteListView model;
    private final View root;

    public RouteListPanel(LayoutInflater inflater, ViewGroup parent, RouteListView routeListView) {
        super();
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(routeListView, "model");
        model = routeListView;

        // attachToRoot is false, so the caller decides where the root view is placed.
        RouteSelectorDialogBinding inflatedBinding = RouteSelectorDialogBinding.inflate(
                inflater, parent, false);

        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater,\n      \u2026                   false)" );
        binding = inflatedBinding;

        LinearLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        // root must be assigned before getHostContext is called further down, because that call
        // reads getRootView.
        this.root = layout;

        //Initialize recycler view adapter
        FlexibleRecyclerViewAdapter adapter = new RouteAdapter(this);
        adapter.setDataSource(routeListView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        binding.recyclerView.setAdapter(adapter);

        // The cancel button sends onDismissRequested to each registered listener.
        binding.cancelButton.setOnClickListener(view -> notifyDismissClicked(this, view));
    }

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public boolean isContextMenuEnabled() {
        // Context menus are turned off for this list, and onContextMenuCreated below only checks
        // its argument.
        return false;
    }

    @Override
    public void onRouteClick(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        // Iterates a copy returned by getListeners in registration order. Any registered object
        // that is not a RouteListListener throws ClassCastException here.
        Iterator i = getListeners().iterator();
        while (i.hasNext()) {
            RouteListListener iterator = (RouteListListener) i.next();
            iterator.onRouteClicked(route);
        }
    }

    /**
     * Send the onDismissRequested event to all Listeners.
     *
     * @param panel RouteListPanel
     * @param view  View
     */
    private static void notifyDismissClicked(RouteListPanel panel, View view) {
        Intrinsics.checkNotNullParameter(panel, "this$0");
        Iterator it = panel.getListeners().iterator();
        while (it.hasNext()) {
            ((RouteListListener)it.next()).onDismissRequested();
        }
    }

    /**
     * Redraws the whole list, and does nothing when no adapter is set.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshList() {
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onContextMenuCreated(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
    }
}
