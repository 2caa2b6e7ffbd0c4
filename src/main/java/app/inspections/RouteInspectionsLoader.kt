/*
 * Wraps route loading as a suspend function object: invoking it runs routeInspectionsLoaderLambda
 * with the stored route record id and view model, ignoring the scope.
 */
package app.inspections

import kotlinx.coroutines.CoroutineScope

class RouteInspectionsLoader(
    private val inspectionRouteRecordId: Long,
    private val mapViewModel: InspectionsToRouteSelectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        routeInspectionsLoaderLambda(inspectionRouteRecordId, mapViewModel)
    }
}
