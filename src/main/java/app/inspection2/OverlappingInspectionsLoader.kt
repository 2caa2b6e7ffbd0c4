/*
 * Loads the inspections with the given ids for the current account and sets them on the list view
 * model. If there is no current account, nothing is set.
 */
package app.inspection2

import com.galsabex.android.model.activerecord.Account
import database.dao.AppDatabase
import app.inspections.store.FileLocator
import kotlinx.coroutines.CoroutineScope

class OverlappingInspectionsLoader(
    private val daoProvider: AppDatabase,
    private val fileProvider: FileLocator,
    private val viewModel: InspectionListViewModel,
    private val inspectionIds: List<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each id is converted from Long to Int before the query.
        Account.findCurrentAccount(daoProvider, fileProvider)?.let { account ->
            viewModel.inspectionsLiveData.value = account.getInspectionsByIds(inspectionIds.map { it.toInt() }, null, null)
        }
    }
}
