/*
 * Runs the migration through the view model, then posts true to its completion live data once that
 * call returns.
 */
package app.migration

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class StartMigrationCoroutine(
    private val viewModel: MigrationViewModel,
    private val appContext: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MigrationViewModel.runMigration(viewModel, appContext)

        viewModel.completionLiveData.postValue(true)
    }
}
