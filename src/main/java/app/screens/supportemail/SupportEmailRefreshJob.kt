package app.screens.supportemail

import app.inspections.store.FileLocator
import com.galsabex.android.model.activerecord.Account
import database.dao.AppDatabase

/** Loads the current account's inspections into the view model. */
suspend fun refreshInspections(
    repository: AppDatabase,
    fileWriteDataStore: FileLocator,
    viewModel: SupportEmailViewModel,
) {
    // With no current account the view model keeps its previous inspections and filter.
    val account = Account.findCurrentAccount(repository, fileWriteDataStore) ?: return

    viewModel.assignInspections(account.getAllInspections())
    // Filtered items are rebuilt after assignment so the list reflects the new inspections.
    viewModel.refreshFilteredItems()
}
