/*
 * Contract for reacting to an InspectionEvent being changed or being selected.
 */
package app.inspection.ui2;

import com.galsabex.android.model.activerecord.InspectionEvent;

public interface EventActionListener {
    void onEventChanged(InspectionEvent inspectionEvent);

    void onEventSelected(InspectionEvent inspectionEvent);
}
