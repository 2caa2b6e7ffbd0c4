package app.route

import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionW
import com.galsabex.android.model.activerecord.RouteW
import kotlinx.coroutines.CoroutineScope

class RouteRefreshCoroutine(
    private val owner: RouteViewModel,
    private val accountId: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * Nothing is updated unless both the current account and the route are found, so earlier
     * values stay in place.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val account = Account.findCurrentAccount(owner.daoProvider, owner.fileProvider)
        if (account != null) {
            val route = RouteW.Companion.findById(accountId, owner.daoProvider, owner.fileProvider)
            if (route != null) {
                owner.setFilterActive(account.hasRouteAccess())
                owner.setRoute(route)

                // When completed inspections are hidden, only waypoints whose inspection is
                // ready for upload or uploaded are dropped. Waypoints with no inspection are kept.
                val waypoints = if (owner.settings.isRouteHideCompleted) {
                    route.waypoints.filter {
                        it.inspection?.localStatus?.let { status ->
                            status != InspectionW.LocalStatus.READY_FOR_UPLOAD
                                    && status != InspectionW.LocalStatus.UPLOADED
                        } ?: true
                    }
                } else {
                    route.waypoints
                }

                // The index is taken from the list after filtering. For example, with 4 waypoints
                // left, the item at position 3 is marked last.
                val lastIndex = waypoints.lastIndex
                owner.waypoints.postValue(waypoints
                    .mapIndexed { index, it -> WaypointItem(it, index == 0, index == lastIndex) })

                // Status is computed from the same list that was published, so a filtered-out
                // waypoint does not count.
                owner.status.postValue(RouteViewModel.countRemainingOf(owner, waypoints))
            }
        }
    }
}
