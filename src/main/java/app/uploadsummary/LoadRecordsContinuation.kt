/*
 * Builds the upload summary for the view model's date range from one account's records. It groups
 * the records by upload date and gathers every record dated within the range into one flat list,
 * sorted by CompletedDateComparator. It then makes a summary item for each date in the range that
 * has records and publishes those items in sorted order.
 */
package app.uploadsummary

import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionUploadRecord
import kotlinx.coroutines.CoroutineScope

class LoadRecordsContinuation(
    private val account: Account,
    private val viewModel: UploadSummaryViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val map = InspectionUploadRecord.Companion.groupByUploadDate(account)
        // Both ends of the range are included.
        val days = viewModel.fromDate..viewModel.toDate

        val records = ArrayList<InspectionUploadRecord>().also {
            days.forEach { key ->
                it.addAll(map[key] ?: emptyList())
            }
        }

        UploadSummaryViewModel.`access$setRecords$p`(viewModel, records.sortedWith(CompletedDateComparator()))

        val summaryItems = ArrayList<SummaryItem>().also {
            // For a date with three records, one of them a follow-up, the item holds 2 and 1.
            // Dates without records get no item.
            days.forEach { key ->
                map[key]?.also { list ->
                    it.add(
                        SummaryItem(
                            key,
                            list.count { item -> !item.isFollowUp },
                            list.count { item -> item.isFollowUp }
                        )
                    )
                }
            }
        }

        viewModel.recordsLiveData.value = summaryItems.sortedWith(SummaryDateComparator())
    }
}
