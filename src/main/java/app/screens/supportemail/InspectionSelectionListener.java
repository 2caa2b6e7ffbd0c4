package app.screens.supportemail;

import java.util.List;

/** Callback the host activity may implement to receive the selected inspections. */
public interface InspectionSelectionListener {
    /**
     * Called with the inspections the user selected.
     * @param inspections the selected inspections
     */
    void onInspectionsSelected(List inspections);
}
