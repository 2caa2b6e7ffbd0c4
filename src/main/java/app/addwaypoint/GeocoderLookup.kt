package app.addwaypoint

import android.location.Address
import android.location.Geocoder
import android.os.Build
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The addresses found for a place name: from API 33 through the listener form of the lookup (the
 * blocking form is deprecated there), before that through the blocking form.
 */
suspend fun Geocoder.findAddresses(name: String, maxResults: Int): List<Address> =
    if (Build.VERSION.SDK_INT >= 33) {
        suspendCancellableCoroutine { continuation ->
            getFromLocationName(name, maxResults, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) = continuation.resume(addresses)

                override fun onError(errorMessage: String?) = continuation.resumeWithException(IOException(errorMessage))
            })
        }
    } else {
        @Suppress("DEPRECATION")
        getFromLocationName(name, maxResults) ?: emptyList()
    }
