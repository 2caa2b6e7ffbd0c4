/*
 * Calls a form host receives: a request to complete, and an event being selected or updated;
 * InspectionFragment implements them.
 */
package app.inspection.ui2;

import com.galsabex.android.model.activerecord.InspectionEvent;

public interface FormHostCallbacks {
    void onCompletionRequested();

    void onEventSelected(InspectionEvent inspectionEvent);

    void onEventUpdated(InspectionEvent inspectionEvent);
}
