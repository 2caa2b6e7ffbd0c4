package app.addwaypoint

class AddWaypointGeocodeCoroutine(
    private val viewModel: WaypointViewModel,
    private val searchText: String
) {
    suspend operator fun invoke() {
        try {
            viewModel.errorState.value = viewModel.geocoder.getFromLocationName(searchText, 5)
        } catch (e: Exception) {
            viewModel.loadingState.value = e
        }
    }
}
