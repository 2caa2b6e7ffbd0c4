/*
 * Selection hooks: whether selection is active, whether an inspection may be picked, and picking
 * it.
 */
package app.inspection.list;

import com.galsabex.android.model.activerecord.InspectionW;

public interface InspectionSelectionListener {
   boolean isActive();

   boolean isSelectable(InspectionW inspection);

   void select(InspectionW inspection);
}
