package app.route

import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionW
import com.galsabex.android.model.activerecord.RouteW

class RouteRefreshCoroutine(
    private val owner: RouteViewModel,
    private val accountId: Long
) {
    /**
     * Nothing is updated unless both the current account and the route are found, so earlier
     * values stay in place.
     */
    suspend operator fun invoke() {
        val account = Account.findCurrentAccount(owner.daoProvider, owner.fileProvider)
        if (account != null) {
            val route = RouteW.findById(accountId, owner.daoProvider, owner.fileProvider)
            if (route != null) {
                owner.filterActive = account.hasRouteAccess()
                owner.route = route

                // When completed inspections are hidden, only waypoints whose inspection is
                // locally completed or failed are dropped. Waypoints with no inspection or no
                // status are kept.
                val waypoints = if (owner.settings.isHideCompletedInspections) {
                    route.waypoints.filter {
                        it.inspection?.localStatus?.let { status ->
                            status != InspectionW.LocalStatus.LOCAL_COMPLETED
                                    && status != InspectionW.LocalStatus.LOCAL_FAILED
                        } ?: true
                    }
                } else {
                    route.waypoints
                }

                // The index is taken from the list after filtering. For example, with 4 waypoints
                // left, the item whose sortOrder is 3 is marked last.
                val lastIndex = waypoints.lastIndex
                owner.waypoints.value = waypoints
                    .map { WaypointItem(it, it.sortOrder == 0, it.sortOrder == lastIndex) }

                // Status is computed from the same list that was published, so a filtered-out
                // waypoint does not count.
                owner.status.value = owner.computeStatus(waypoints)
            }
        }
    }
}
