/*
 * Turns the view model's stored ids into inspections, adds the ones it finds to the route, then
 * clears the stored ids.
 */
package app.media.viewmodel

import com.galsabex.android.model.activerecord.InspectionW
import com.galsabex.android.model.activerecord.RouteW

fun addSelectedInspectionsToRoute(route: RouteW, routeViewModel: RouteViewModel) {
    route.addMissingInspections(
        routeViewModel.routes
            .map { it.toLong() }
            .mapNotNull {
                // Ids that match no inspection are dropped by mapNotNull.
                InspectionW.findById(it, routeViewModel.daoProvider, routeViewModel.fileProvider)
            })
    routeViewModel.setRoutes(emptyList())
}
