/*
 * Fetches a route by its global id and passes it to the view model.
 */
package app.addwaypoint

import com.galsabex.android.model.activerecord.RouteW
import kotlinx.coroutines.CoroutineScope

class AddWaypointRouteCoroutine(
    private val viewModel: WaypointViewModel,
    private val routeId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The lookup uses the view model's own DAO and file providers.
        val route = RouteW.Companion.findByGlobalId(routeId, viewModel.daoProvider, viewModel.fileProvider)
        viewModel.setRoute(route)
    }
}
