package app.inspection.list;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;

/**
 * What the list asks of its activity: open one inspection, upload or map a set, and take the
 * inspections chosen for a route.
 */
public interface InspectionListCallbacks {
    public void openInspection(InspectionW inspection);

    public void uploadInspections(List inspectionIds);

    public void showInspectionsOnMap(List inspections);

    public void onInspectionsChosen(List inspectionIds);
}
