/*
 * Sends the database password to the server under the current account's user id. It returns
 * silently when there is no current account, and any exception is swallowed, so callers get no
 * failure signal.
 */
package app.inspection.ui

import app.inspections.store.AppFileLocator
import app.webapi.InspectorApiClient
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord

internal fun uploadDatabasePassword(daoProvider: DaoProviderActiveRecord, settings: AppFileLocator, databasePassword: String) {
    try {
        val sender = InspectorApiClient()
        val account = Account.findCurrentAccount(daoProvider, settings) ?: return

        sender.sendDatabaseMetadata(account.userId, databasePassword)
    }
    catch (_: Exception) {

    }
}
