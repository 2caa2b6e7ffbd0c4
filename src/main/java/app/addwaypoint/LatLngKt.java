/*
 * Converts Android Address and Location values into map LatLng points using only their latitude
 * and longitude.
 */
package app.addwaypoint;

import android.location.Address;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import org.jetbrains.annotations.NotNull;

public final class LatLngKt {
    @NotNull
    public static final LatLng toLatLng(@NotNull Address address) {
        return new LatLng(address.getLatitude(), address.getLongitude());
    }

    @NotNull
    public static final LatLng toLatLng(@NotNull Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
