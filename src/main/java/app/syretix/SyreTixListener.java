/*
 * Callback contract for inspections being loaded, removed by id, or updated one at a time.
 */
package app.syretix;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;

public interface SyreTixListener {

    void onInspectionsLoaded(List inspections);

    void onInspectionsRemoved(List inspectionIds);

    void onInspectionUpdated(InspectionW inspection);
}
