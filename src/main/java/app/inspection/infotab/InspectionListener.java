/*
 * One object that handles button, label and info cell clicks for InspectionAdapter.
 */
package app.inspection.infotab;

import app.cells.ButtonClickListener;
import app.cells.LabelClickListener;
import app.inspection.ui4.InfoClickListener;

public interface InspectionListener extends ButtonClickListener, LabelClickListener, InfoClickListener {
}
