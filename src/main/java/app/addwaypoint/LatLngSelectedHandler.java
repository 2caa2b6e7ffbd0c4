/*
 * Moves the fragment's map camera to each selected coordinate and ignores null selections.
 */
package app.addwaypoint;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.google.android.gms.maps.model.LatLng;

final class LatLngSelectedHandler extends Lambda implements Function1 {

  public final void onLatLngSelected(LatLng it) {
    // A null selection leaves the camera where it was.
    if (it != null) {
      AddWaypointFragment.forwardMoveCamera(fragment, it);
    }
  }

  @Override
  public Object invoke(Object o) {
    onLatLngSelected((LatLng) o);
    return Unit.INSTANCE;
  }

  LatLngSelectedHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
