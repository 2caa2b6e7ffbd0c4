/*
 * Centers the picker map on the device's first location reading and then stops further updates.
 * Each result takes its last location, converts it with LatLngKt.toLatLng, moves the fragment's
 * camera through a static accessor, and removes the fragment's registered callback from the fused
 * client. Only the camera moves: the picked location in the view model is left unchanged, so no
 * marker appears until the user taps.
 */
package locationpicker;

import android.location.Location;

import app.addwaypoint.LatLngKt;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateCallback extends LocationCallback {
    final LocationPickerFragment fragment;

    LocationUpdateCallback(LocationPickerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        Location location = locationResult.getLastLocation();
        // A result without a location, or one that fails to convert, leaves updates running so
        // that the next reading is tried.
        if (location != null) {
            LatLng latLng = LatLngKt.toLatLng(location);
            if (latLng != null) {
                LocationPickerFragment.updateLocation(this.fragment, latLng);
                FusedLocationProviderClient client = LocationPickerFragment.getFusedLocationClient(this.fragment);
                LocationCallback callback = null;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                    client = null;
                }
                LocationCallback callback2 = LocationPickerFragment.getLocationCallback(this.fragment);
                if (callback2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
                } else {
                    callback = callback2;
                }
                client.removeLocationUpdates(callback);
            }
        }
    }
}
