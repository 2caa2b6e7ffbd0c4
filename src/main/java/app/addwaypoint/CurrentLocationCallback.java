/*
 * Location-service callback that, only while the current-location mode is selected, copies the
 * newest fix into both the address result and the selected coordinate of the fragment's view
 * model.
 */
package app.addwaypoint;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class CurrentLocationCallback extends LocationCallback {

  @Override
  public void onLocationResult(LocationResult locationResult) {
    Intrinsics.checkNotNullParameter(locationResult, "locationResult");
    // Results that arrive after the user switches to another mode are dropped, so they cannot
    // overwrite a pin or address choice.
    if (AddWaypointFragment.forwardViewModel(fragment).getSelectedType().getValue() != TypeSelectorItem.CURRENT_LOCATION) {
      return;
    }
    Location location = locationResult.getLastLocation();
    if (location == null) {
      return;
    }
    AddWaypointFragment.forwardViewModel(fragment).getAddressResult().setValue(LatLngKt.toLatLng(location));
    AddWaypointFragment.forwardViewModel(fragment).getSelectedLatLng().setValue(LatLngKt.toLatLng(location));
  }

  CurrentLocationCallback(AddWaypointFragment fragment) {
    super();
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
