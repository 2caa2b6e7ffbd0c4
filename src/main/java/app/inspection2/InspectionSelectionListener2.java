/*
 * Single-method callback that receives the InspectionW an event concerns.
 */
package app.inspection2;

import com.galsabex.android.model.activerecord.InspectionW;

public interface InspectionSelectionListener2 {
    void onInspectionSelected(InspectionW inspection);
}
