/*
 * Handles location updates by always recording the new position as the address result, and also as
 * the selected coordinate while the current-location mode is active.
 */
package app.addwaypoint;

import android.location.Location;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class LocationUpdateHandler extends Lambda implements Function1 {

  public final void onLocationChanged(Location it) {
    if (it == null) {
      return;
    }
    // This write happens in every mode, unlike in CurrentLocationCallback, and only the selected
    // coordinate below depends on the mode.
    AddWaypointFragment.forwardViewModel(fragment).getAddressResult().setValue(LatLngKt.toLatLng(it));
    if (AddWaypointFragment.forwardViewModel(fragment).getSelectedType().getValue() == TypeSelectorItem.CURRENT_LOCATION) {
      AddWaypointFragment.forwardViewModel(fragment).getSelectedLatLng().setValue(LatLngKt.toLatLng(it));
    }
  }

  @Override
  public Object invoke(Object o) {
    onLocationChanged((Location) o);
    return Unit.INSTANCE;
  }

  LocationUpdateHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
