package app.inspection.list;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;

/**
 * Hooks the list uses to report loaded and filtered results, waypoint changes and single updates.
 */
public interface InspectionListCallbacks {
    public void onInspectionsLoaded2(List inspections);

    public void onInspectionsFiltered(List filteredInspections);

    public void onWaypointsChanged(List waypoints);

    public void onInspectionUpdated(InspectionW inspection);
}
