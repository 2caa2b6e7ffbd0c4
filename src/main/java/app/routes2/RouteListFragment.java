/*
 * Dialog listing routes for selection. Two lazies build a RouteViewModelFactory, then the
 * RouteListViewModel through it. onCreate starts the route load, onCreateView builds a
 * RouteListPanel and registers the fragment as its listener, and onViewCreated observes the routes
 * LiveData so that each change refreshes the panel through ListChangeHandler. A route click is
 * forwarded to the weakly held RouteSelectListener, and the dialog then dismisses.
 */
package app.routes2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import com.galsabex.android.model.activerecord.RouteW;

import java.lang.ref.WeakReference;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.galsabex.android.activities.FunctionObserver;

/**
 * Presents a List of Routes for selection
 * Control listeners
 */
public final class RouteListFragment extends DialogFragment implements RouteListListener {
    private final Lazy daoFactoryLazy;
    private final Lazy viewModelLazy;
    private WeakReference listener;
    /**
     * Set in onCreateView and read by ListChangeHandler, so list updates need onCreateView to have
     * run first.
     */
    private RouteListPanel viewWrapper;

    public static final RouteFragmentFactory Companion = new RouteFragmentFactory(null);

    public RouteListFragment() {
        super();
        // The view model lazy reads the factory lazy through fetchDaoFactory, and nothing is built
        // until getViewModel is first called in onCreate.
        daoFactoryLazy = LazyKt.lazy(new DaoFactoryInitializer(this));
        viewModelLazy = LazyKt.lazy(new ViewModelInitializer(this));
    }

    /**
     * Static accessors let the package's helper classes reach this fragment's private factory and
     * panel.
     */
    public static final RouteViewModelFactory fetchDaoFactory(RouteListFragment routeListFragment) {
        return routeListFragment.getDaoFactory();
    }

    public static final RouteListPanel viewWrapperOf(RouteListFragment routeListFragment) {
        return routeListFragment.viewWrapper;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Observes with getViewLifecycleOwner() as lifecycle owner, so updates stop when the view is destroyed.
        getViewModel().getRoutesLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new ListChangeHandler(this)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadRoutes returns at once when the LiveData already holds a list, so a view model that
        // is still alive does not reload.
        getViewModel().loadRoutes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The panel is built with the activity's layout inflater and no parent view.
        LayoutInflater layoutInflaterF4 = requireActivity().getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflaterF4, "requireActivity().layoutInflater");
        RouteListViewModel viewModel = getViewModel();
        viewWrapper = new RouteListPanel(layoutInflaterF4, null, viewModel);
        RouteListPanel viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        // Registering here routes the panel's row clicks and cancel button to onRouteClicked and
        // onDismissRequested.
        viewWrapper.register(this);
        return viewWrapper.getRootView();
    }

    private final RouteViewModelFactory getDaoFactory() {
        return (RouteViewModelFactory) daoFactoryLazy.getValue();
    }

    private final RouteListViewModel getViewModel() {
        return (RouteListViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onDismissRequested() {
        dismiss();
    }

    @Override
    public void onRouteClicked(RouteW route) {
        // The listener is notified only if it is still reachable, but the dialog dismisses either
        // way.
        Intrinsics.checkNotNullParameter(route, "route");
        RouteSelectListener selectListener = getListener();
        if (selectListener != null) {
            selectListener.onRouteSelected(route);
        }
        dismiss();
    }

    public final RouteSelectListener getListener() {
        return listener != null ? (RouteSelectListener) listener.get() : null;
    }

    /**
     * The listener is held weakly. Passing null clears it, and getListener then returns null.
     */
    public final void setListener(RouteSelectListener routeSelectListener) {
        this.listener = routeSelectListener != null ? new WeakReference(routeSelectListener) : null;
    }
}
