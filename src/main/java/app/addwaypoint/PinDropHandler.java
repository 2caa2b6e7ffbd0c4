package app.addwaypoint;

import app.callbacks.ResultCallback;
import app.collections.Intrinsics;
import app.collections.Lambda;
import app.maps.GoogleMap;
import app.types.NoValue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

final class PinDropHandler extends Lambda implements ResultCallback {

  public final void onPinDropped(LatLng it) {
    // Drops are ignored outside pin-drop mode or without a point, but the selection is still
    // applied below.
    if (AddWaypointFragment.forwardViewModel(fragment).getSelectedType().e() == TypeSelectorItem.PIN_DROP && it != null) {
      GoogleMap map = AddWaypointFragment.forwardMap(fragment);
      if (map != null) {
        map.clear();
      }
      MarkerOptions markerOptions = new MarkerOptions().position(it);
      Intrinsics.checkNotNullExpressionValue(markerOptions, "MarkerOptions().position(latLng)");
      // The map is read again rather than reusing the earlier reference, and a missing map only
      // skips the marker.
      map = AddWaypointFragment.forwardMap(fragment);
      if (map != null) {
        map.addMarker(markerOptions);
      }
    }
    AddWaypointFragment.forwardApplySelection(fragment);
  }

  @Override
  public Object invoke(Object o) {
    onPinDropped((LatLng) o);
    return NoValue.INSTANCE;
  }

  PinDropHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
