package app.dordetec

import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.MileageRecord
import app.mileage.MileageRecordDateComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records are loaded and sorted on the calling dispatcher; only publishing is moved to the main
 * dispatcher.
 */
class LoadRecordsCoroutine(
    private val viewModel: MileageViewModel,
    private val account: Account,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val records = MileageRecord.Companion
            .findByAccount(account)
            .sortedWith(MileageRecordDateComparator())
        // The neighbours are recomputed on the main dispatcher because they drive state observed by
        // the UI.
        withContext(Dispatchers.Main) {
            MileageViewModel.setRecords(viewModel, records)
            MileageViewModel.updateNeighborsOf(viewModel)
        }
    }
}
