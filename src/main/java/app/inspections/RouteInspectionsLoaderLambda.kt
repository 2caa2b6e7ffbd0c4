/*
 * Loads a route by its record id, hands it to the view model, then loads the route owner's account
 * and posts its inspections that are open or need follow-up. Returns early if the route is
 * missing, and returns after setting the route if the account is missing.
 */
package app.inspections

import app.util2.InspectionExtensionsKt
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.InspectionW
import com.galsabex.android.model.activerecord.RouteW

suspend fun routeInspectionsLoaderLambda(
    inspectionRouteRecordId: Long,
    mapViewModel: InspectionsToRouteSelectionViewModel
) {
    val route = RouteW.Companion.findById(inspectionRouteRecordId, InspectionsToRouteSelectionViewModel.getDaoProvider(mapViewModel), InspectionsToRouteSelectionViewModel.getFileProvider(mapViewModel)) ?: return

    mapViewModel.setRoute(route)

    val account = Account.findAccountById(InspectionsToRouteSelectionViewModel.getDaoProvider(mapViewModel), InspectionsToRouteSelectionViewModel.getFileProvider(mapViewModel), route.userId) ?: return

    // Keep if open or follow-up required
    val filtered =
        account.allInspections.filter { it.localStatus == InspectionW.LocalStatus.OPEN || it.localStatus == InspectionW.LocalStatus.FOLLOW_UP_NEEDED }

    mapViewModel.inspections.postValue(filtered)
    // Route options are the posted inspections minus any with attachments; postValue lets this run
    // off the main thread.
    mapViewModel.routeOptions.postValue(filtered.filter { !InspectionExtensionsKt.hasAttachments(it) })
}
