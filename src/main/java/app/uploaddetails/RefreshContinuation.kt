/*
 * Rebuilds the detail list for one upload date. It finds the current account, groups that
 * account's upload records by upload date, and sets the view model's records to the records for
 * recordDate, ordered by CompletionDateComparator.
 */
package app.uploaddetails

import app.inspections.store.FileLocator
import app.photo.LocalDate2
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionUploadRecord
import database.dao.AppDatabase
import kotlinx.coroutines.CoroutineScope

class RefreshContinuation(
    private val daoProvider: AppDatabase,
    private val fileProvider: FileLocator,
    private val recordDate: LocalDate2,
    private val viewModel: DetailsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No current account means no update at all; the records keep their previous value.
        val account = Account.findCurrentAccount(daoProvider, fileProvider) ?: return
        val map = InspectionUploadRecord.Companion.groupByUploadDate(account)
        // A date with no entry in the map sets the value to null, not to an empty list.
        viewModel.records.value =
            map[recordDate]?.sortedWith(CompletionDateComparator())
    }
}
