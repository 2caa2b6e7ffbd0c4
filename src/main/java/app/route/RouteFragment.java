/*
 * Shows one route and its waypoints, and turns user actions into RouteViewModel calls or callbacks
 * to the host activity. The view model, its factory, the route id and the title are all lazy. The
 * first refresh, in onCreate, launches the route load. onCreateView then builds a
 * RouteLayoutWrapper, registers this fragment as its action listener, and observes the waypoints
 * and status LiveData for the view's lifetime. Menu actions change preferences or reorder the
 * waypoint chosen by long press, and each reorder relaunches the load for the route id. Host
 * callbacks are skipped when the activity is not a RouteListener.
 */
package app.route;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.Refreshable;
import app.inspection.ui3.Titled;
import app.inspections.store.AppPreferences;
import app.photo.AppUtils;
import camera.LazyFunction;
import app.util2.FragmentExtensionsKt;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.WaypointW;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

public final class RouteFragment extends androidx.fragment.app.Fragment implements Refreshable, Titled, RouteActionListener, RenameCallback {
    public static final RouteFragmentFactory Companion = new RouteFragmentFactory(null);
    /**
     * RouteNameLookup computes this on the first getTitle call.
     */
    private final Lazy title;
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private RouteLayoutWrapper viewWrapper;
    /**
     * These form a lazy chain: the view model provider reads the factory through factoryOf, so
     * both are built on the first getViewModel call, which needs an attached context.
     */
    private final Lazy viewModelFactory = LazyKt.lazy(new FactoryProvider(this));
    private final Lazy viewModel = LazyKt.lazy(new RouteViewModelProvider(this));
    /**
     * Holds a boxed Number from RouteIdProvider; getRouteId unboxes it to a long.
     */
    private final Lazy routeId = LazyKt.lazy(new RouteIdProvider(this));

    public RouteFragment() {
        Lazy lazyTitle = LazyKt.lazy(new RouteNameLookup(this));
        this.title = lazyTitle;
    }

    /**
     * Static bridges that let package helpers such as RouteViewModelProvider reach a fragment's
     * private members.
     */
    public static final RouteViewModelFactory factoryOf(RouteFragment routeFragment) {
        return routeFragment.getViewModelFactory();
    }

    public static final RouteLayoutWrapper viewWrapperOf(RouteFragment routeFragment) {
        return routeFragment.viewWrapper;
    }

    public static final void updateViewsOf(RouteFragment routeFragment) {
        routeFragment.updateViews();
    }

    /**
     * Returns the host activity only if it implements RouteListener. A null result means every
     * host callback below is skipped without error, which also happens while the fragment is
     * detached and getActivity returns null.
     */
    private final RouteListener getListener() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof RouteListener)) {
            return null;
        }
        return (RouteListener) activity;
    }

    private final long getRouteId() {
        return ((Number) this.routeId.getValue()).longValue();
    }

    private final RouteViewModel getViewModel() {
        return (RouteViewModel) this.viewModel.getValue();
    }

    private final RouteViewModelFactory getViewModelFactory() {
        return (RouteViewModelFactory) this.viewModelFactory.getValue();
    }

    /**
     * Sends the host the inspections found in the current waypoint items; before any waypoints are
     * published the list is empty.
     */
    private final void openMap() {
        RouteListener listener = getListener();
        if (listener != null) {
            listener.onWaypointsChanged(getViewModel().getInspections());
        }
    }

    /**
     * Syncs button state with the loaded route; when no route is loaded nothing changes. Throws if
     * called before onCreateView has set viewWrapper.
     */
    private final void updateViews() {
        RouteW route = getViewModel().getRoute();
        if (route != null) {
            RouteLayoutWrapper wrapper = null;
            boolean summaryVisible = false;
            RouteLayoutWrapper summaryWrapper = this.viewWrapper;
            if (summaryWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                summaryWrapper = null;
            }
            // The summary bars show only for a filtered route that has a global id, the same test
            // that isReorderable and the delete menu item use.
            if (getViewModel().isFilterActive() && route.getGlobalId() != null) {
                summaryVisible = true;
            }
            summaryWrapper.setSummaryVisible(summaryVisible);
            RouteLayoutWrapper saveWrapper = this.viewWrapper;
            if (saveWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                saveWrapper = null;
            }
            // Save is enabled only while the route reports unsaved modifications.
            saveWrapper.setSaveEnabled(route.isModified());
            RouteLayoutWrapper moveWrapper = this.viewWrapper;
            if (moveWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            } else {
                wrapper = moveWrapper;
            }
            // The optimize button, which fires onMoveUp, is disabled once the route is optimized.
            wrapper.setMoveUpEnabled(!route.isOptimized());
        }
    }

    /**
     * Needs both a fragment manager from getStore and a waypoint selected by long press, or
     * nothing is shown. The dialog gets this fragment as its callback and reports back through
     * onRenamed.
     */
    private final void showWaypointDialog() {
        FragmentManager store = FragmentExtensionsKt.getStore(this);
        if (store != null) {
            WaypointW selectedWaypoint = getViewModel().getSelectedWaypoint();
            if (selectedWaypoint != null) {
                RenameDialog.factory.newInstance(selectedWaypoint.getDescription(), this).show(store, (String) null);
            }
        }
    }

    @Override
    public void onNavigate() {
        RouteW route = getViewModel().getRoute();
        if (route != null) {
            RouteListener listener = getListener();
            if (listener != null) {
                listener.onRouteExported(route);
            }
        }
    }

    @Override
    public void onMoveUp() {
        RouteW route = getViewModel().getRoute();
        if (route != null) {
            RouteListener listener = getListener();
            if (listener != null) {
                listener.onRouteRenamed(route);
            }
        }
    }

    @Override
    public void onMoveDown() {
        RouteW route = getViewModel().getRoute();
        if (route != null) {
            RouteListener listener = getListener();
            if (listener != null) {
                listener.onRouteShared(route);
            }
        }
    }

    @Override
    public void onWaypointClicked(WaypointW waypointW) {
        Intrinsics.checkNotNullParameter(waypointW, "waypoint");
        Long inspectionId = waypointW.getInspectionId();
        if (inspectionId != null) {
            long longValue = inspectionId.longValue();
            RouteListener listener = getListener();
            if (listener != null) {
                listener.onLocationUpdated(Long.valueOf(longValue), waypointW.getLatitude(), waypointW.getLongitude());
                return;
            }
            return;
        }
        double latitude = waypointW.getLatitude();
        double longitude = waypointW.getLongitude();
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        appUtils.openMapAt(activity, latitude, longitude, waypointW.getDescription());
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            case 0:
                getViewModel().deleteSelected();
                break;
            case 1:
                getViewModel().moveToStart();
                break;
            case 2:
                getViewModel().moveToEnd();
                break;
            case 3:
                getViewModel().swapWithPrevious();
                break;
            case 4:
                getViewModel().swapWithNext();
                break;
            case 5:
                showWaypointDialog();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String getTitle() {
        return (String) this.title.getValue();
    }

    /**
     * Loads the route once per fragment instance; later loads come through refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        // The toggle item titles are not set here; onPrepareOptionsMenu sets them from
        // preferences.
        menuInflater.inflate(R.menu.route_fragment_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RouteLayoutWrapper wrapper = new RouteLayoutWrapper(layoutInflater, viewGroup, getViewModel());
        this.viewWrapper = wrapper;
        wrapper.register(this);
        getViewModel().getWaypoints().observe(getViewLifecycleOwner(), new FunctionObserver(new WaypointsObserver(this)));
        getViewModel().getStatus().observe(getViewLifecycleOwner(), new FunctionObserver(new ImageCountObserver(this)));
        // Without this flag Android never calls onCreateOptionsMenu or onPrepareOptionsMenu for
        // this fragment.
        setHasOptionsMenu(true);
        RouteLayoutWrapper rootWrapper = this.viewWrapper;
        if (rootWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            rootWrapper = null;
        }
        return rootWrapper.getRootView();
    }

    @Override
    public void onShare() {
        RouteW route = getViewModel().getRoute();
        if (route != null) {
            RouteListener listener = getListener();
            if (listener != null) {
                listener.onRouteDeleted(route);
            }
        }
    }

    @Override
    public void onRenamed(String str) {
        Intrinsics.checkNotNullParameter(str, "waypointName");
        getViewModel().renameSelected(str);
        refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        LazyFunction holder = AppPreferences.Companion;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        AppPreferences settings = (AppPreferences) holder.getInstance(context);
        switch (menuItem.getItemId()) {
            // Hands the route to the host's onRouteOpened and pops the back stack. With no route
            // loaded, the item is consumed and nothing else happens.
            case R.id.delete_route:
                RouteW route = getViewModel().getRoute();
                if (route != null) {
                    RouteListener listener = getListener();
                    if (listener != null) {
                        listener.onRouteOpened(route);
                    }
                    FragmentManager store = FragmentExtensionsKt.getStore(this);
                    if (store != null) {
                        store.popBackStack();
                    }
                    break;
                } else {
                    return true;
                }
            case R.id.filter_toggle:
                // Flips the hide-completed preference and reloads the route. The title then names
                // the opposite action: while hiding it reads show all, otherwise hide completed.
                settings.setRouteHideCompleted(!settings.isRouteHideCompleted());
                getViewModel().saveRoute(getRouteId());
                if (settings.isRouteHideCompleted()) {
                    menuItem.setTitle(getResources().getString(R.string.show_all));
                    break;
                } else {
                    menuItem.setTitle(getResources().getString(R.string.hide_completed));
                    break;
                }
            case R.id.map:
                openMap();
                break;
            case R.id.navigation_toggle:
                // Flips offer-navigation without reloading; only the title switches to the
                // opposite action.
                settings.setOfferNavigation(!settings.isOfferNavigation());
                if (settings.isOfferNavigation()) {
                    menuItem.setTitle(getResources().getString(R.string.do_not_offer_navigation));
                    break;
                } else {
                    menuItem.setTitle(getResources().getString(R.string.offer_navigation));
                    break;
                }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Menu menu2 = menu;
        super.onPrepareOptionsMenu(menu);
        LazyFunction holder = AppPreferences.Companion;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        AppPreferences appPreferences = (AppPreferences) holder.getInstance(context);
        MenuItem findItem = menu2.findItem(R.id.navigation_toggle);
        if (findItem != null) {
            if (appPreferences.isOfferNavigation()) {
                findItem.setTitle(getResources().getString(R.string.do_not_offer_navigation));
            } else {
                findItem.setTitle(getResources().getString(R.string.offer_navigation));
            }
        }
        MenuItem findItem2 = menu2.findItem(R.id.filter_toggle);
        if (findItem2 != null) {
            if (appPreferences.isRouteHideCompleted()) {
                findItem2.setTitle(getResources().getString(R.string.show_all));
            } else {
                findItem2.setTitle(getResources().getString(R.string.hide_completed));
            }
        }
        MenuItem findItem3 = menu2.findItem(R.id.delete_route);
        boolean deleteVisible = false;
        if (getViewModel().isFilterActive()) {
            RouteW route = getViewModel().getRoute();
            deleteVisible = route != null && route.getGlobalId() != null;
        }
        findItem3.setVisible(deleteVisible);
    }

    @Override
    public void refresh() {
        getViewModel().saveRoute(getRouteId());
    }
}
