package app.screens.supportemail;

import com.galsabex.android.model.activerecord.InspectionW;

import app.cells.DataSource;

/**
 * Data source whose inspections can be selected.
 */
public interface InspectionSelectionHandler extends DataSource {

    /** Returns true if the inspection is currently selected. */
    boolean isSelected(InspectionW momento);

    /** Toggles whether the given inspection is selected. */
    void toggleSelection(InspectionW momento);
}
