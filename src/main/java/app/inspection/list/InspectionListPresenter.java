/*
 * Presenter operations for the list: sorting by an OrderingSpec, search, clearing filters, refresh
 * and binding one item.
 */
package app.inspection.list;

import com.galsabex.android.model.activerecord.InspectionW;

public interface InspectionListPresenter {
   void applySort(OrderingSpec spec);

   void bindItem(InspectionW inspection);

   void clearFilters();

   void refresh();

   void setSearchQuery(String query);
}
