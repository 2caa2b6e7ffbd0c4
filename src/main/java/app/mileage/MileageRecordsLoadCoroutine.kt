package app.mileage

import app.photo.LocalDate2
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.MileageRecord
import kotlinx.coroutines.CoroutineScope

/**
 * Load records from the given account and keep those within the
 * selected date range.
 *
 * Unless a record dated today exists, the add-entry button is put first.
 */
class MileageRecordsLoadCoroutine(
    private val viewModel: MileageViewModel,
    private val account: Account,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val allRecords = MileageRecord.Companion
            .findByAccount(account)
            .sortedWith(MileageRecordComparator())
        MileageViewModel.setAllRecords(viewModel, allRecords)
        // The range is inclusive at both ends, so records dated exactly fromDate or toDate are kept.
        val visibleRecords = allRecords
            .filter { it.date in viewModel.fromDate..viewModel.toDate }
        MileageViewModel.setVisibleRecords(viewModel, visibleRecords)

        viewModel.entries.setValue(
            visibleRecords
                .toMutableList<Any>()
                .also {
                    // The check looks at all records, not just the visible ones, so the button is
                    // left out even when today lies outside the range.
                    if (allRecords.none { it.date == LocalDate2.Companion.today() }) {
                        it.add(0, MileageViewModel.getAddEntryAction(viewModel))
                    }
                }
        )
    }
}
