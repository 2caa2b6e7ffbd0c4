package app.uploadsummary

import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionUploadRecord

class LoadRecordsContinuation(
    private val account: Account,
    private val viewModel: UploadSummaryViewModel
) {

    fun invokeSuspend() {
        // Records are grouped by upload date, then picked date by date over the chosen range.
        val map = InspectionUploadRecord.groupByUploadDate(account)

        val records = ArrayList<InspectionUploadRecord>().also {
            // Whether toDate itself is included depends on how until builds the range.
            viewModel.fromDate.until(viewModel.toDate)
                .forEach { key ->
                    it.addAll(map[key] ?: emptyList())
                }
        }

        // The flat list is ordered by completed date, while the summary below is ordered by date.
        viewModel.records = records.sortedWith(CompletedDateComparator())

        val summaryItems = ArrayList<SummaryItem>().also {

            viewModel.fromDate.until(viewModel.toDate)
                .forEach { key ->

                    map[key]?.also { list ->
                        it.add(
                            SummaryItem(
                                date = key,
                                numOpenRecords = list.filter { item -> !item.isFollowUp }.size,
                                numFollowUpRecords = list.filter { item -> item.isFollowUp }.size
                            )
                        )
                    }

                }
        }

        viewModel.recordsLiveData.value = summaryItems.sortedWith(SummaryDateComparator())

    }

}
