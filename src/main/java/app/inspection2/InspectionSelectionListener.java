/*
 * Callback contract notified with an inspection after it has been updated.
 */
package app.inspection2;

import com.galsabex.android.model.activerecord.InspectionW;

public interface InspectionSelectionListener {
    void onInspectionUpdated(InspectionW inspection);
}
