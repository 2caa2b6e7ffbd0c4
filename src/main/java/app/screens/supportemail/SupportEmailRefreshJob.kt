/*
 * Runs as a coroutine to load every inspection of the current account into the support email view
 * model, then reapplies its filter.
 */
package app.screens.supportemail

import app.inspections.store.FileLocator
import com.galsabex.android.model.activerecord.Account
import database.dao.AppDatabase
import kotlinx.coroutines.CoroutineScope

/** Loads the current account's inspections into the view model. */
class SupportEmailRefreshJob(
    private val repository: AppDatabase,
    private val fileWriteDataStore: FileLocator,
    private val viewModel: SupportEmailViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a current account the view model is left as it was.
        val account = Account.findCurrentAccount(repository, fileWriteDataStore) ?: return

        SupportEmailViewModel.setInspections(viewModel, account.allInspections)
        // Must follow setInspections so the filter covers the new list.
        SupportEmailViewModel.refreshFilter(viewModel)
    }
}
