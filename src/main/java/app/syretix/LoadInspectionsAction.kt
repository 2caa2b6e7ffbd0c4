/*
 * Loads the inspections for a list of ids off a fresh database connection and publishes them to
 * the view model. `inspectionsLiveData` gets every inspection found, and `selectedLiveData` gets
 * the subset without coordinates.
 */
package app.syretix

import android.app.Application
import com.galsabex.android.model.activerecord.DBManager
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord
import com.galsabex.android.model.activerecord.InspectionW
import app.inspections.store.AppFileLocator
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a suspend function that takes a coroutine scope, so the caller decides which dispatcher
 * runs the database reads.
 */
internal class LoadInspectionsAction(
    private val viewModel: SyreTixViewModel,
    private val inspectionIds: List<Number>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val db = DBManager.openConnectionWithDefault(DBManager.INSTANCE, app, null, 2, null)
        val daoProvider = DaoProviderActiveRecord(db)
        val appFileLocator = AppFileLocator(app)
        // Each id is narrowed with `toLong()`. An id with no matching record is dropped, so the
        // list can be shorter than `inspectionIds`.
        val found = inspectionIds.mapNotNull {
            InspectionW.findById(
                it.toLong(),
                daoProvider,
                appFileLocator
            )
        }
        // `postValue` is usable off the main thread. The two posts are separate, so observers may
        // receive the full list before the unmapped subset.
        viewModel.inspectionsLiveData.postValue(found)
        viewModel.selectedLiveData.postValue(found.filterNot { it.hasCoordinates() })
    }
}
