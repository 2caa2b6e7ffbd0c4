package app.addwaypoint;

import android.location.Location;

import app.callbacks.ResultCallback;
import app.collections.Lambda;
import app.types.NoValue;

final class LocationUpdateHandler extends Lambda implements ResultCallback {

  public final void onLocationChanged(Location it) {
    // Null updates are ignored so the last known point stays selected.
    if (it == null) {
      return;
    }
    // The address always follows the latest fix, while the selection moves only in
    // current-location mode.
    AddWaypointFragment.forwardViewModel(fragment).getAddressResult().j(LatLngKt.toLatLng(it));
    if (AddWaypointFragment.forwardViewModel(fragment).getSelectedType().e() == TypeSelectorItem.CURRENT_LOCATION) {
      AddWaypointFragment.forwardViewModel(fragment).getSelectedLatLng().j(LatLngKt.toLatLng(it));
    }
  }

  @Override
  public Object invoke(Object o) {
    onLocationChanged((Location) o);
    return NoValue.INSTANCE;
  }

  LocationUpdateHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
