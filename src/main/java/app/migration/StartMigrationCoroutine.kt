package app.migration

import android.content.Context

/**
 * The completion flag is set only after runMigration returns, so observers never see completion
 * while migration is still running.
 */
internal fun MigrationViewModel.startMigrationCoroutine(appContext: Context) {
    runMigration(appContext)

    completionLiveData.postValue(true)
}
