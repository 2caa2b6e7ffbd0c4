package app.routes2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.w_2;

import app.collections.n_2;

import com.galsabex.android.model.activerecord.RouteW;

import java.lang.ref.WeakReference;

/**
 * Presents a List of Routes for selection
 * Control listeners
 */
public final class RouteListFragment extends w_2 implements RouteListListener {
    private final i6.h_2 daoFactoryLazy;
    private final i6.h_2 viewModelLazy;
    private WeakReference listener;
    private RouteListPanel viewWrapper;

    public static final RouteFragmentFactory Companion = new RouteFragmentFactory(null);

    public RouteListFragment() {
        super();
        // Both are lazy: the factory and view model are created on first use, not at construction.
        daoFactoryLazy = i6.i_2.a(new DaoFactoryInitializer(this));
        viewModelLazy = i6.i_2.a(new ViewModelInitializer(this));
    }

    public static final RouteViewModelFactory fetchDaoFactory(RouteListFragment routeListFragment) {
        return routeListFragment.getDaoFactory();
    }

    /**
     * Exposes the private panel to ListChangeHandler; null before i3 runs.
     */
    public static final RouteListPanel viewWrapperOf(RouteListFragment routeListFragment) {
        return routeListFragment.viewWrapper;
    }

    @Override
    public void D3(View view, Bundle bundle) {
        n_2.f(view, "view");
        super.D3(view, bundle);
        // Observes with I2() as lifecycle owner, so updates stop when the view is destroyed.
        getViewModel().getRoutesLiveData().f(I2(), new LiveDataObserverAdapter(new ListChangeHandler(this)));
    }

    @Override
    public void e3(Bundle savedInstanceState) {
        super.e3(savedInstanceState);
        // loadRoutes returns early once data exists, so recreating the fragment does not reload.
        getViewModel().loadRoutes();
    }

    @Override
    public View i3(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        n_2.f(inflater, "inflater");
        LayoutInflater layoutInflaterF4 = f4().getLayoutInflater();
        n_2.e(layoutInflaterF4, "requireActivity().layoutInflater");
        RouteListViewModel viewModel = getViewModel();
        // The panel inflates its own layout with the activity's inflater, ignoring the supplied
        // one and container.
        viewWrapper = new RouteListPanel(layoutInflaterF4, null, viewModel);
        RouteListPanel viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            n_2.o("viewWrapper");
            viewWrapper = null;
        }
        // Registers this fragment so panel clicks and dismissals come back here.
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
        H4();
    }

    /**
     * The listener is optional; the dialog closes whether or not one is set.
     */
    @Override
    public void onRouteClicked(RouteW route) {
        n_2.f(route, "route");
        RouteSelectListener selectListener = getListener();
        if (selectListener != null) {
            selectListener.onRouteSelected(route);
        }
        H4();
    }

    public final RouteSelectListener getListener() {
        return listener != null ? (RouteSelectListener) listener.get() : null;
    }

    public final void setListener(RouteSelectListener routeSelectListener) {
        // Held weakly so the fragment does not keep the caller alive.
        this.listener = routeSelectListener != null ? new WeakReference(routeSelectListener) : null;
    }
}
