/*
 * Single-method callback through which an InspectionEvent is handed to its listener.
 */
package app.inspection.ui2;

import com.galsabex.android.model.activerecord.InspectionEvent;

public interface InspectionEventListener {
    void onEvent(InspectionEvent inspectionEvent);
}
