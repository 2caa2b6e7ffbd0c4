package app.home2

import app.addwaypoint.LatLngKt
import app.addwaypoint.findAddresses
import app.errors.AddressNotFoundException
import kotlinx.coroutines.CoroutineScope

class GeocodeContinuation(
    private val viewModel: HomeViewModel,
    private val query: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val results = HomeViewModel.geocoderOf(viewModel).findAddresses(query, 1)
            // Only the first match is used; an empty result list is turned into
            // AddressNotFoundException so it reaches errorLiveData.
            results.firstOrNull()?.also { address ->
                viewModel.addressLiveData.postValue(address.getAddressLine(0))
                viewModel.locationLiveData.postValue(LatLngKt.toLatLng(address))
            } ?: throw AddressNotFoundException()
        } catch (ex: Exception) {
            // Every failure, including geocoder I/O errors, is reported through errorLiveData
            // rather than thrown.
            viewModel.errorLiveData.postValue(ex)
        }
    }
}
