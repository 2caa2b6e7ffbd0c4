/*
 * Suspend function object that looks up an inspection by id and, if one is found, posts it to the
 * view model's inspectionData; otherwise it posts nothing, and the scope argument is unused.
 */
package app.inspection.infotab

import com.galsabex.android.model.activerecord.InspectionW
import kotlinx.coroutines.CoroutineScope
import app.inspections.store.FileLocator
import database.dao.AppDatabase

class InfoTabInit(
    private val inspectionId: Long,
    private val repository: AppDatabase,
    private val cache: FileLocator,
    private val viewModel: LocationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val inspection = InspectionW.findById(inspectionId, repository, cache) ?: return
        viewModel.inspectionData.postValue(inspection)
    }
}
