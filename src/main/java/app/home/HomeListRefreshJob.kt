/*
 * Builds the home screen's list for the current account: a routes entry, an open-inspections entry
 * when any exist, then one entry per status set from the view model. The finished list is posted
 * together with the upload and pending-upload counts. Because postValue is used, the function can
 * run off the main thread.
 */
package app.home

import app.inspections.store.FileLocator
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionEvent
import com.galsabex.android.model.activerecord.InspectionW
import database.dao.AppDatabase

/**
 * Loads account info, upload counts, and list items into the view model.
 */
fun refreshHomeList(
    viewModel: HomeViewModel,
    database: AppDatabase,
    fileDataStore: FileLocator,
    poiModeEnabled: Boolean,
) {
    viewModel.account = Account.findCurrentAccount(database, fileDataStore)

    // With no current account nothing is posted, so observers keep their old values, although the
    // account field is already set to null.
    val account = viewModel.account ?: return

    val entries = ArrayList<ListEntry>()

    val routesCount = account.countUserRecords()
    entries.add(RoutesEntry(routesCount))

    val needsEcdCount = account.countOpenInspections()

    if (needsEcdCount > 0) {
        entries.add(NeedsEcdEntry(needsEcdCount))
    }

    entries.addAll(
        (viewModel.buildStatusSets(poiModeEnabled) as List<Set<InspectionW.LocalStatus>>).mapNotNull { status ->
            val count = account.countInspections(status)

            // A status set of exactly UPDATE_ON_WEB is dropped when its count is zero. Every other
            // set is kept, even at zero.
            if (
                status == setOf(InspectionW.LocalStatus.UPDATE_ON_WEB) &&
                count == 0
            ) {
                null
            }
            else {
                StatusSetEntry(
                    status,
                    count,
                )
            }
        }
    )

    viewModel.entriesLive.postValue(entries)
    viewModel.uploadCountLive.postValue(account.countAllInspections())

    val allEvents = ArrayList<InspectionEvent>()
    account.allInspections.forEach { inspection ->
        allEvents.addAll(inspection.events)
    }

    // Counts pending events across all inspections; for example, 1 and 2 pending events give 3.
    viewModel.pendingCountLive.postValue(allEvents.count {
        it.isPendingUpload
    })
}
