/*
 * Contract for the inspection list view: a DataSource that also builds menu items from a Context,
 * checks editability, reports loading, and deletes or shows one inspection.
 */
package app.inspection.list;

import android.content.Context;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;

import app.cells.DataSource;

public interface InspectionListView extends DataSource {
   List buildMenuItems(Context context);

   boolean canEdit(InspectionW inspection);

   boolean isLoading();

   void onDelete(InspectionW inspection);

   void showDetails(InspectionW inspection);
}
