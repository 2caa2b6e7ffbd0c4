package app.addwaypoint

import com.galsabex.android.model.activerecord.RouteW

/**
 * Loads the route by its global id and stores it on the view model. A missing route is stored as
 * null.
 */
class AddWaypointRouteCoroutine(
    private val viewModel: WaypointViewModel,
    private val routeId: String
) {
    suspend operator fun invoke() {
        val route = RouteW.findByGlobalId(routeId, viewModel.daoProvider, viewModel.fileProvider)
        viewModel.route = route
    }
}
