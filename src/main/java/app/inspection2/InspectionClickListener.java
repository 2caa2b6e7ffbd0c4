/*
 * Callback contract for reacting to a click on an inspection row.
 */
package app.inspection2;

import com.galsabex.android.model.activerecord.InspectionW;

public interface InspectionClickListener {
    void onInspectionClicked(InspectionW inspection);
}
