package app.home

import app.inspections.store.FileLocator
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionEvent
import com.galsabex.android.model.activerecord.InspectionW
import database.dao.AppDatabase

/**
 * Loads account info, upload counts, and list items into the view model.
 */
suspend fun refreshHomeList(
    viewModel: HomeListViewModel,
    database: AppDatabase,
    fileDataStore: FileLocator,
    refresh: Boolean,
) {
    viewModel.account = Account.findCurrentAccount(database, fileDataStore)

    // Without a current account nothing is published, so earlier entries and counts stay as they
    // were.
    val account = viewModel.account ?: return

    val entries = ArrayList<ListEntry>()

    val routesCount = account.countUserRecords()
    entries.add(RoutesEntry(routesCount))

    val needsEcdCount = account.countOpenInspections()

    // The needs-ECD row is added only when there are open inspections.
    if (needsEcdCount > 0) {
        entries.add(NeedsEcdEntry(needsEcdCount))
    }

    entries.addAll(
        viewModel.loadEntriesFor(refresh).mapNotNull { status ->
            val count = account.countInspections(status)

            // An update-on-web status set is hidden when it has no inspections; every other status
            // set is listed even when empty.
            if (
                status == setOf(InspectionW.LocalStatus.UPDATE_ON_WEB) &&
                count == 0
            ) {
                null
            }
            else {
                StatusSetEntry(
                    status = status,
                    count = count,
                )
            }
        }
    )

    viewModel.entriesLive.value = entries
    viewModel.uploadCountLive.value = account.countAllInspections()

    val allEvents = ArrayList<InspectionEvent>()
    account.getAllInspections().forEach { inspection ->
        allEvents.addAll(inspection.getEvents())
    }

    // Pending counts events across all inspections, not inspections, so one inspection can add
    // several.
    viewModel.pendingCountLive.value = allEvents.count {
        it.isPendingUpload()
    }
}
