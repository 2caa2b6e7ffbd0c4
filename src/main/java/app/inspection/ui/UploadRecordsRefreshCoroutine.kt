package app.inspection.ui

import app.inspections.store.FileLocator
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionUploadRecord
import database.dao.AppDatabase

internal fun UploadViewModel.loadRecords(daoProvider: AppDatabase, settings: FileLocator) {
    // A missing current account leaves recordsLiveData unchanged rather than clearing it.
    val account = Account.findCurrentAccount(daoProvider, settings) ?: return

    // The groups are merged and sorted again, so their order here does not affect the result.
    val groupedRecords = InspectionUploadRecord.groupByUploadDate(account)
    val allRecords = mutableListOf<InspectionUploadRecord>()

    for (entry in groupedRecords) {
        allRecords.addAll(entry.value)
    }

    recordsLiveData.value = allRecords.sortedWith(InspectionUploadRecordComparator())
}
