/*
 * Backs a screen where the user picks inspections to add to a route, either by toggling them in a
 * list or by drawing an outline on a map. It loads the route's inspections in the background and
 * keeps the chosen ids and the last map bounds. It publishes the outline points, display mode and
 * a count through live data. In list mode the count is the number of toggled ids; in map mode it
 * is the number of inspections inside the bounds. refreshSelection hands the matching inspections
 * to the route, and saveState and loadState carry mode, ids and a flag across recreation.
 */
package app.inspections;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.RouteW;

import app.inspections.store.FileLocator;

import database.dao.AppDatabase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class InspectionsToRouteSelectionViewModel extends ViewModel implements MapTouchListener {

    private static final String KEY_SELECTED_INSPECTION_IDS =
            "com.galsabex.InspectionsToRouteSelectionViewModel.selectedInspectionIds";
    private static final String KEY_SELECTION_DISPLAY_MODE =
            "com.galsabex.InspectionsToRouteSelectionViewModel.displayMode";
    private static final String KEY_HAS_REPORTED_UNMAPPED_INSPECTIONS =
            "com.galsabex.InspectionsToRouteSelectionViewModel.hasReportedUnmappedInspections";

    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;

    /**
     * Carried through saveState and loadState so it survives recreation.
     */
    private boolean hasReportedUnmapped;

    private final MutableLiveData<ViewMode> displayMode = new MutableLiveData<>(ViewMode.MAP);
    /**
     * Rectangle last passed to updateVisibleCount. It is null until an outline finishes and again
     * after a new touch starts; while null, refreshSelection in map mode does nothing.
     */
    private LatLngBounds mapBounds;
    private final MutableLiveData<List<LatLng>> mapPoints = new MutableLiveData<>();

    private final MutableLiveData<List<InspectionW>> inspections = new MutableLiveData<>();
    private final MutableLiveData<List<InspectionW>> routeOptions = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedCount = new MutableLiveData<>(Integer.valueOf(0));
    private final MutableLiveData<List<InspectionW>> highlightedInspections = new MutableLiveData<>();

    /**
     * Keyed by inspection id; insertion order is kept so the saved array restores
     * in the same order.
     */
    private final Set<Long> selectedIds = new LinkedHashSet<>();

    /**
     * Set by the caller. loadState compares its id to skip reloading, and refreshSelection adds
     * nothing while it is null.
     */
    private RouteW route;

    public InspectionsToRouteSelectionViewModel(AppDatabase daoProvider, FileLocator fileProvider) {
        super();
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    /**
     * Static accessors that expose the constructor's dependencies outside instance methods.
     */
    public static final AppDatabase getDaoProvider(InspectionsToRouteSelectionViewModel viewModel) {
        return viewModel.daoProvider;
    }

    public static final FileLocator getFileProvider(InspectionsToRouteSelectionViewModel viewModel) {
        return viewModel.fileProvider;
    }

    public final MutableLiveData<List<LatLng>> getMapPoints() {
        return mapPoints;
    }

    public final MutableLiveData<ViewMode> getDisplayMode() {
        return displayMode;
    }

    public final MutableLiveData<List<InspectionW>> getHighlightedInspections() {
        return highlightedInspections;
    }

    public final MutableLiveData<List<InspectionW>> getInspections() {
        return inspections;
    }

    public final MutableLiveData<Integer> getSelectedCount() {
        return selectedCount;
    }

    public final MutableLiveData<List<InspectionW>> getRouteOptions() {
        return routeOptions;
    }

    public final void setRoute(RouteW route) {
        this.route = route;
    }

    /**
     * Sets the mode first, then recomputes the count for it. List mode shows the total of selected
     * ids; map mode recounts against the stored bounds, giving 0 if there are none.
     */
    public final void setDisplayMode(ViewMode newDisplayMode) {
        displayMode.setValue(newDisplayMode);

        switch (newDisplayMode) {
            case LIST:
                selectedCount.setValue(selectedIds.size());
                break;
            default:
                updateVisibleCount(mapBounds);
                break;
        }
    }

    /**
     * Ids are written in selection order. The mode is left out while null, so loadState then keeps
     * its current mode.
     */
    public final void saveState(Bundle outState) {
        ViewMode mode = displayMode.getValue();
        if (mode != null) {
            outState.putString(KEY_SELECTION_DISPLAY_MODE, mode.name());
        }
        outState.putLongArray(
                KEY_SELECTED_INSPECTION_IDS,
                CollectionsKt.toLongArray(selectedIds)
        );
        outState.putBoolean(
                KEY_HAS_REPORTED_UNMAPPED_INSPECTIONS,
                hasReportedUnmapped
        );
    }

    /**
     * Returns at once when the stored route already has this id, so a view model that survived
     * keeps its data. Restored ids are added to the current set rather than replacing it, and a
     * missing flag keeps the current value.
     */
    public final void loadState(long routeId, Bundle inState) {
        RouteW current = route;
        if (current != null && current.getId() == routeId) {
            return;
        }

        if (inState != null) {
            String modeName = inState.getString(KEY_SELECTION_DISPLAY_MODE);
            if (modeName != null) {
                displayMode.setValue(ViewMode.valueOf(modeName));
            }
            long[] longArray = inState.getLongArray(KEY_SELECTED_INSPECTION_IDS);
            if (longArray != null) {
                selectedIds.addAll((Collection<Long>) ArraysKt.toSet(longArray));
            }
            hasReportedUnmapped = inState.getBoolean(
                    KEY_HAS_REPORTED_UNMAPPED_INSPECTIONS,
                    hasReportedUnmapped
            );
        }

        // The route and its inspections are loaded on the IO dispatcher
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new RouteInspectionsLoader(routeId, this)
        );
    }

    @Override
    public void select(InspectionW model) {
        // Clicks need no handling here
    }

    @Override
    public boolean isSelectable(InspectionW model) {
        // Returns whether the item is selected, checked by inspection id.
        return selectedIds.contains(model.getInspectionId());
    }

    @Override
    public Object getModel(int position) {
        return inspections.getValue().get(position);
    }

    /**
     * Flips the id's membership and republishes the set size, in map mode as well, where the count
     * otherwise follows the bounds.
     */
    public final void toggleSelection(InspectionW inspection) {
        if (selectedIds.contains(inspection.getInspectionId())) {
            selectedIds.remove(inspection.getInspectionId());
        } else {
            selectedIds.add(inspection.getInspectionId());
        }
        selectedCount.setValue(selectedIds.size());
    }

    /**
     * Zero while inspections are not loaded yet.
     */
    @Override
    public int getItemCount() {
        List<InspectionW> list = inspections.getValue();
        return list != null ? list.size() : 0;
    }

    public final void onVisibleRegionChanged(VisibleRegion mapVisibleRegion) {
        updateVisibleCount(mapVisibleRegion.latLngBounds);
    }

    /**
     * Clears the drawn outline and recounts against the visible map area instead.
     */
    public final void clearMapPoints(VisibleRegion mapVisibleRegion) {
        mapPoints.setValue(CollectionsKt.<LatLng>emptyList());
        updateVisibleCount(mapVisibleRegion.latLngBounds);
    }

    /**
     * A null mode does nothing. Otherwise it adds to the route either the toggled inspections or
     * those inside the drawn bounds.
     */
    public final void refreshSelection() {
        ViewMode mode = displayMode.getValue();
        if (mode == null) {
            return;
        }
        switch (mode) {
            case LIST:
                applyListSelection();
                break;
            default:
                applyBoundsFilter();
                break;
        }
    }

    @Override
    public void onTouchDown(LatLng latLng) {
        // Starts a new outline and resets the bounds to null, so the count shows 0 until the touch
        // ends.
        mapPoints.setValue(CollectionsKt.listOf(latLng));
        updateVisibleCount(null);
    }

    @Override
    public void onTouchMove(LatLng latLng) {
        List<LatLng> current = mapPoints.getValue();
        // Appends to a copy rather than changing the list already published.
        List<LatLng> pointList = current != null
                ? CollectionsKt.toMutableList((Collection<LatLng>) current)
                : new ArrayList<LatLng>();
        pointList.add(latLng);
        mapPoints.setValue(pointList);
    }

    @Override
    public void onTouchUp(LatLng latLng) {
        List<LatLng> current = mapPoints.getValue();
        List<LatLng> pointList = current != null
                ? CollectionsKt.toMutableList((Collection<LatLng>) current)
                : new ArrayList<LatLng>();
        pointList.add(latLng);
        // Counting uses the outline's bounding rectangle, not the polygon. Points (0,0), (2,1) and
        // (1,2) give bounds from (0,0) to (2,2), so an inspection at (2,2) counts even though it
        // lies outside the drawn triangle.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : pointList) {
            builder.include(point);
        }
        updateVisibleCount(builder.build());
        // Closes the drawn outline by repeating its first point
        pointList.add(CollectionsKt.first(pointList));
        mapPoints.setValue(pointList);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Stores the bounds, then publishes how many loaded inspections with a location lie inside
     * them. Null bounds give 0, and null is published while inspections are not loaded.
     */
    private void updateVisibleCount(LatLngBounds bounds) {
        mapBounds = bounds;
        if (bounds != null) {
            List<InspectionW> list = inspections.getValue();
            Integer count;
            if (list != null) {
                int matching = 0;
                for (InspectionW model : list) {
                    LatLng latLng = model.getLatLng();
                    if (latLng != null && bounds.contains(latLng)) {
                        matching++;
                    }
                }
                count = matching;
            } else {
                count = null;
            }
            selectedCount.setValue(count);
        } else {
            selectedCount.setValue(0);
        }
    }

    /**
     * Keeps the loaded list's order, filtered to toggled ids; selected ids with no loaded
     * inspection are ignored.
     */
    private void applyListSelection() {
        List<InspectionW> list = inspections.getValue();
        if (list == null) {
            return;
        }
        RouteW current = route;
        if (current != null) {
            List<InspectionW> selected = new ArrayList<>();
            for (InspectionW model : list) {
                if (selectedIds.contains(model.getInspectionId())) {
                    selected.add(model);
                }
            }
            current.addMissingInspections(selected);
        }
    }

    /**
     * Needs bounds, loaded inspections and a route; inspections without a location are left out.
     */
    private void applyBoundsFilter() {
        LatLngBounds bounds = mapBounds;
        if (bounds == null) {
            return;
        }
        List<InspectionW> list = inspections.getValue();
        if (list == null) {
            return;
        }
        RouteW current = route;
        if (current != null) {
            List<InspectionW> inBounds = new ArrayList<>();
            for (InspectionW model : list) {
                LatLng latLng = model.getLatLng();
                if (latLng != null && bounds.contains(latLng)) {
                    inBounds.add(model);
                }
            }
            current.addMissingInspections(inBounds);
        }
    }
}
