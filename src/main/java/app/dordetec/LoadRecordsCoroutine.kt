package app.dordetec

import androidx.lifecycle.viewModelScope
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.MileageRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Records are loaded and sorted on the calling thread; only publishing is moved to the main
 * dispatcher.
 */
internal fun MileageViewModel.loadRecordsCoroutine(account: Account) {
    records = MileageRecord
        .findByAccount(account)
        .sortedWith(MileageRecordDateComparator())
    // publishRecords runs on Dispatchers.Main, presumably because it touches state observed by the
    // UI.
    viewModelScope.launch(Dispatchers.Main) {
        publishRecords()
    }
}
