/*
 * Places a marker at a dropped pin while pin-drop mode is selected, clearing earlier markers
 * first, and then reapplies the selection in every mode.
 */
package app.addwaypoint;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

final class PinDropHandler extends Lambda implements Function1 {

  public final void onPinDropped(LatLng it) {
    // Outside pin-drop mode, or with a null coordinate, the map is left untouched but the
    // selection below is still applied.
    if (AddWaypointFragment.forwardViewModel(fragment).getSelectedType().getValue() == TypeSelectorItem.PIN_DROP && it != null) {
      GoogleMap map = AddWaypointFragment.forwardMap(fragment);
      if (map != null) {
        // Clearing before adding keeps the previous pin from staying beside the new one.
        map.clear();
      }
      MarkerOptions markerOptions = new MarkerOptions().position(it);
      Intrinsics.checkNotNullExpressionValue(markerOptions, "MarkerOptions().position(latLng)");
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
    return Unit.INSTANCE;
  }

  PinDropHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
