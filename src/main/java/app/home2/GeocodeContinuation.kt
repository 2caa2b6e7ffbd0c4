package app.home2

import app.addwaypoint.toLatLng
import app.errors.AddressNotFoundException
class GeocodeContinuation(
    private val viewModel: HomeViewModel,
    private val query: String
) {

    fun invokeSuspend() {
        try {
            val results = viewModel.geocoder.getFromLocationName(query, 1)
            // Only the first match is used; a null or empty result list is turned into
            // AddressNotFoundException so it reaches errorLiveData.
            results?.firstOrNull()?.also { address ->
                viewModel.addressLiveData.value = address.getAddressLine(0)
                viewModel.locationLiveData.value = address.toLatLng()
            } ?: throw AddressNotFoundException()
        } catch (ex: Exception) {
            // Every failure, including geocoder I/O errors, is reported through errorLiveData
            // rather than thrown.
            viewModel.errorLiveData.value = ex
        }
    }
}
