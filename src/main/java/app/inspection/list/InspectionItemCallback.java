/*
 * Callback for a tap and a long press on one inspection row.
 */
package app.inspection.list;

import com.galsabex.android.model.activerecord.InspectionW;

public interface InspectionItemCallback {
   void onItemClicked(InspectionW inspection);

   void onItemLongClicked(InspectionW inspection);
}
