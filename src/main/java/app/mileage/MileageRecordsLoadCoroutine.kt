package app.mileage

import app.photo.LocalDate2
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.MileageRecord

/**
 * Load records from the given account and keep those within the
 * selected date range.
 *
 * Unless a record dated [LocalDate2.placeholder] exists, an extra
 * entry is put first.
 */
internal fun MileageViewModel.mileageRecordsLoadCoroutine(account: Account) {
    allRecords = MileageRecord
        .findByAccount(account)
        .sortedWith(MileageRecordComparator())
    // The range is inclusive at both ends, so records dated exactly fromDate or toDate are kept.
    visibleRecords = allRecords
        .filter { it.date in fromDate..toDate }

    entries.setValue(
        visibleRecords
            .toMutableList()
            .also {
                // The check looks at all records, not just the visible ones, so the extra entry is
                // suppressed even when the placeholder record lies outside the range.
                if (allRecords.none { it.date == LocalDate2.placeholder() }) {
                    it.add(0, allRecordsEntry())
                }
            }
    )
}
