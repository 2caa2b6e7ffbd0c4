/*
 * Holds the state of one route screen: the loaded route, the filter flag, the waypoint selected by
 * long press, and LiveData for waypoint items and status. Edit methods change the sort order or
 * description of in-memory waypoints and then call saveRoute. saveRoute launches
 * RouteRefreshCoroutine on the IO dispatcher in the view model's scope, so that work is cancelled
 * when the view model is cleared. The class also serves as the list's DataSource, reading the
 * current waypoints value.
 */
package app.route;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.inspections.store.AppPreferences;
import app.inspections.store.FileLocator;

import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.WaypointW;

import kotlinx.coroutines.Dispatchers;

import database.dao.AppDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RouteViewModel extends ViewModel implements RouteModel {
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    private boolean filterActive;
    private RouteW route;
    private WaypointW selectedWaypoint;
    private final AppPreferences settings;
    /**
     * The fragment observes this through ImageCountObserver.
     */
    private final androidx.lifecycle.MutableLiveData status = new androidx.lifecycle.MutableLiveData();
    /**
     * Holds the list of waypoint items. It stays null until first set, and getModel, getItemCount
     * and getInspections all read its current value.
     */
    private final androidx.lifecycle.MutableLiveData waypoints = new androidx.lifecycle.MutableLiveData();

    public RouteViewModel(AppDatabase appDatabase, FileLocator fileLocator, AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appDatabase, "daoProvider");
        Intrinsics.checkNotNullParameter(fileLocator, "fileProvider");
        Intrinsics.checkNotNullParameter(appPreferences, "settings");
        this.daoProvider = appDatabase;
        this.fileProvider = fileLocator;
        this.settings = appPreferences;
    }

    /**
     * Static bridge to the private counter, for package helpers.
     */
    public static final int countRemainingOf(RouteViewModel viewModel, List list) {
        return viewModel.countRemainingWaypoints(list);
    }

    /**
     * Counts waypoints up to and including the last finished linked waypoint before the first
     * unfinished one. pending counts the unlinked waypoints after the latest finished one and is
     * subtracted at the end. Example: unlinked, finished, unlinked, unfinished gives index 3 and
     * pending 1, so 2. A linked waypoint whose inspection is null counts as finished, and an empty
     * list gives 0.
     */
    private final int countRemainingWaypoints(List list) {
        int pending = 0;
        int index = 0;
        for (WaypointW waypointW : (List<WaypointW>) list) {
            if (!waypointW.isLinkedToInspection()) {
                pending++;
            } else {
                InspectionW inspection = waypointW.getInspection();
                // stop at the first linked inspection that is neither ready for upload nor uploaded
                if (inspection != null && inspection.getLocalStatus() != InspectionW.LocalStatus.READY_FOR_UPLOAD
                        && inspection.getLocalStatus() != InspectionW.LocalStatus.UPLOADED) {
                    break;
                }
                pending = 0;
            }
            index++;
        }
        return index - pending;
    }

    @Override
    public RouteW getRoute() {
        return this.route;
    }

    /**
     * Needs both a selection and a route; it deletes the waypoint, then reloads by the route's id.
     */
    public final void deleteSelected() {
        RouteW currentRoute;
        WaypointW selected = getSelectedWaypoint();
        if (selected != null && (currentRoute = getRoute()) != null) {
            selected.deleteWaypoint();
            saveRoute(currentRoute.getId());
        }
    }

    public WaypointW getSelectedWaypoint() {
        return this.selectedWaypoint;
    }

    public final AppDatabase getDaoProvider() {
        return this.daoProvider;
    }

    /**
     * Collects the inspection of each waypoint item and skips items that have none; before the
     * first waypoints value it returns an empty list.
     */
    public final List getInspections() {
        List inspections;
        List list = (List) this.waypoints.getValue();
        if (list != null) {
            Iterable<WaypointItem> iterable = list;
            inspections = new ArrayList();
            for (WaypointItem waypoint : iterable) {
                InspectionW inspection = waypoint.getWaypoint().getInspection();
                if (inspection != null) {
                    inspections.add(inspection);
                }
            }
        } else {
            inspections = CollectionsKt.emptyList();
        }
        return inspections;
    }

    public final androidx.lifecycle.MutableLiveData getWaypoints() {
        return this.waypoints;
    }

    public final FileLocator getFileProvider() {
        return this.fileProvider;
    }

    public final AppPreferences getSettings() {
        return this.settings;
    }

    public final androidx.lifecycle.MutableLiveData getStatus() {
        return this.status;
    }

    /**
     * Swaps sort orders with the next waypoint, so orders 2 and 3 become 3 and 2. Nothing happens
     * if there is no next waypoint or it is pinned last; only a real swap triggers a reload.
     */
    public final void swapWithNext() {
        RouteW currentRoute = getRoute();
        if (currentRoute != null) {
            WaypointW selected = getSelectedWaypoint();
            if (selected != null) {
                WaypointW nextWaypoint = selected.getNextWaypoint();
                if (nextWaypoint != null && !nextWaypoint.isFixedLast()) {
                    int sortOrder = selected.getSortOrder();
                    selected.setSortOrder(nextWaypoint.getSortOrder());
                    nextWaypoint.setSortOrder(sortOrder);
                    saveRoute(currentRoute.getId());
                }
            }
        }
    }

    /**
     * Moves the selection to the highest sort order, or one below it if the list's last element is
     * pinned last, and shifts later unpinned waypoints down by one. Example: orders 0 to 4 with 4
     * pinned and selection 1 give target 3, so 2 and 3 become 1 and 2 and the selection becomes 3.
     * If the selection already has the target order nothing changes. A route with no waypoints
     * throws NoSuchElementException.
     */
    public final void moveToEnd() {
        RouteW currentRoute = getRoute();
        if (currentRoute != null) {
            WaypointW selected = getSelectedWaypoint();
            if (selected != null) {
                List<WaypointW> routeWaypoints = currentRoute.getWaypoints();
                Iterator it = routeWaypoints.iterator();
                if (it.hasNext()) {
                    int sortOrder = ((WaypointW) it.next()).getSortOrder();
                    while (it.hasNext()) {
                        int otherSortOrder = ((WaypointW) it.next()).getSortOrder();
                        if (sortOrder < otherSortOrder) {
                            sortOrder = otherSortOrder;
                        }
                    }
                    int targetOrder = sortOrder;
                    WaypointW last = (WaypointW) CollectionsKt.lastOrNull(routeWaypoints);
                    if (last != null ? last.isFixedLast() : false) {
                        targetOrder--;
                    }
                    if (targetOrder != selected.getSortOrder()) {
                        for (WaypointW waypoint : routeWaypoints) {
                            if (waypoint.getSortOrder() > selected.getSortOrder() && !waypoint.isFixedLast()) {
                                waypoint.setSortOrder(waypoint.getSortOrder() - 1);
                            }
                        }
                        selected.setSortOrder(targetOrder);
                        saveRoute(currentRoute.getId());
                        return;
                    }
                    return;
                }
                throw new NoSuchElementException();
            }
        }
    }

    /**
     * Shifts every earlier waypoint not pinned first up by one, then puts the selection at 0, or
     * at 1 if the list's first element is pinned first. Example: orders 0 (pinned), 1, 2, 3 with
     * selection 3 give 0, 2, 3 and a selection of 1. It reloads even when nothing moved.
     */
    public final void moveToStart() {
        RouteW currentRoute = getRoute();
        if (currentRoute != null) {
            WaypointW selected = getSelectedWaypoint();
            if (selected != null) {
                List<WaypointW> routeWaypoints = currentRoute.getWaypoints();
                for (WaypointW waypoint : routeWaypoints) {
                    if (waypoint.getSortOrder() < selected.getSortOrder() && !waypoint.isFixedFirst()) {
                        waypoint.setSortOrder(waypoint.getSortOrder() + 1);
                    }
                }
                WaypointW first = (WaypointW) CollectionsKt.firstOrNull(routeWaypoints);
                selected.setSortOrder((first == null || !first.isFixedFirst()) ? 0 : 1);
                saveRoute(currentRoute.getId());
            }
        }
    }

    /**
     * Mirrors swapWithNext against the previous waypoint, and does nothing when that waypoint is
     * pinned first.
     */
    public final void swapWithPrevious() {
        RouteW currentRoute = getRoute();
        if (currentRoute != null) {
            WaypointW selected = getSelectedWaypoint();
            if (selected != null) {
                WaypointW previousWaypoint = selected.getPreviousWaypoint();
                if (previousWaypoint != null && !previousWaypoint.isFixedFirst()) {
                    int sortOrder = selected.getSortOrder();
                    selected.setSortOrder(previousWaypoint.getSortOrder());
                    previousWaypoint.setSortOrder(sortOrder);
                    saveRoute(currentRoute.getId());
                }
            }
        }
    }

    /**
     * Returns at once while RouteRefreshCoroutine runs on the IO dispatcher in viewModelScope, so
     * it is cancelled when the view model is cleared. Each call starts its own coroutine, so
     * several can run at the same time.
     */
    public final void saveRoute(long routeId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RouteRefreshCoroutine(this, routeId));
    }

    @Override
    public boolean isFilterActive() {
        return this.filterActive;
    }

    /**
     * Changes the description in memory only; the fragment reloads afterwards.
     */
    public final void renameSelected(String str) {
        Intrinsics.checkNotNullParameter(str, "newName");
        WaypointW selected = getSelectedWaypoint();
        if (selected != null) {
            selected.setDescription(str);
        }
    }

    public void setRoute(RouteW routeW) {
        this.route = routeW;
    }

    @Override
    public void setSelectedWaypoint(WaypointW waypointW) {
        this.selectedWaypoint = waypointW;
    }

    public void setFilterActive(boolean active) {
        this.filterActive = active;
    }

    @Override
    public Object getModel(int position) {
        List list = (List) this.waypoints.getValue();
        if (list != null) {
            return list.get(position);
        }
        throw new IllegalStateException("Requested item before any available.");
    }

    @Override
    public int getItemCount() {
        List list = (List) this.waypoints.getValue();
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
