package app.inspection.ui2;

import com.galsabex.android.model.activerecord.InspectionEvent;

/**
 * Callbacks fired when an event is changed or opened.
 */
public interface EventListener {
    void onEventChanged(InspectionEvent inspectionEvent);

    void onEventOpened(InspectionEvent inspectionEvent);
}
