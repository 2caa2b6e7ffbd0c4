/*
 * Reloads the inspection list for the current account. It sets the view model's refreshing flag
 * and list position from the account, queries inspections according to the view model's list type,
 * sorts them by grouping and reapplies the active filter. Every query uses the ordering columns
 * and directions from statusFilter.
 */
package app.inspection.list

import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionW
import kotlinx.coroutines.CoroutineScope
import app.inspections.store.FileLocator
import app.inspections.store.PhotoSortOrder
import database.dao.AppDatabase

class RefreshInspectionsJob(
    private val repository: AppDatabase,
    private val cache: FileLocator,
    private val viewModel: InspectionsListViewModel,
    private val statusFilter: OrderingSpec,
    private val sorter: PhotoSortOrder,
) {
    /**
     * As an extension invoke on CoroutineScope, it is called with a scope as receiver; without a
     * current account the view model is left unchanged.
     */
    operator fun CoroutineScope.invoke() {
        val account = Account.findCurrentAccount(repository, cache) ?: return
            InspectionsListViewModel.setRefreshing(viewModel, account.hasRouteAccess())
            InspectionsListViewModel.setListPosition(viewModel, account.routes.size)
            // Exhaustive over ListType; the status-set and search branches call the same query,
            // passing either the statuses or the keywords and null in the other slot.
            val list = when (viewModel.listType) {
                ListType.STATUS_SET -> account.queryInspections(
                    viewModel.statusSet as Set<InspectionW.LocalStatus>?,
                    null,
                    statusFilter.orderByStrings,
                    statusFilter.orderDirStrings
                )
                ListType.EXPLICIT_IDS -> account.getInspectionsByIds(
                    viewModel.groupedInspections as List<Int>,
                    statusFilter.orderByStrings,
                    statusFilter.orderDirStrings
                )
                ListType.SEARCH -> account.queryInspections(
                    null,
                    viewModel.searchKeywords,
                    statusFilter.orderByStrings,
                    statusFilter.orderDirStrings
                )
                ListType.NEEDS_ECD -> account.getOpenInspections(
                    statusFilter.orderByStrings,
                    statusFilter.orderDirStrings
                )
            }
            // The full list is replaced before reapplyFilter, so the filtered list is rebuilt from
            // the freshly loaded data.
            InspectionsListViewModel.setAllInspections(viewModel, InspectionFiltersKt.sortByGrouping(list, sorter))
            InspectionsListViewModel.reapplyFilter(viewModel)
    }
}
