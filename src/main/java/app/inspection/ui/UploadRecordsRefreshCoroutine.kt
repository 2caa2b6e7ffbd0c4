/*
 * Fills the upload view model with all upload records of the current account. Records grouped by
 * upload date are flattened into one list, sorted with InspectionUploadRecordComparator and
 * assigned to liveData.
 */
package app.inspection.ui

import app.inspections.store.FileLocator
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionUploadRecord
import database.dao.AppDatabase

internal fun UploadViewModel.refreshUploadRecords(daoProvider: AppDatabase, settings: FileLocator) {
    // A missing current account leaves liveData unchanged rather than clearing it.
    val account = Account.findCurrentAccount(daoProvider, settings) ?: return

    val groupedRecords = InspectionUploadRecord.Companion.groupByUploadDate(account)
    val allRecords = mutableListOf<InspectionUploadRecord>()

    // The order of the groups is discarded; only the final sort decides the order of the records.
    for (entry in groupedRecords) {
        allRecords.addAll(entry.value)
    }

    liveData.value = allRecords.sortedWith(InspectionUploadRecordComparator())
}
