/*
 * Looks up addresses matching the search text and posts either the result or the exception thrown
 * to the view model.
 */
package app.addwaypoint

import kotlinx.coroutines.CoroutineScope

class AddWaypointGeocodeCoroutine(
    private val viewModel: WaypointViewModel,
    private val searchText: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Asks the geocoder for at most 5 matches.
            viewModel.addressesState.postValue(WaypointViewModel.getGeocoder(viewModel).findAddresses(searchText, 5))
        } catch (e: Exception) {
            viewModel.geocodingErrorState.postValue(e)
        }
    }
}
