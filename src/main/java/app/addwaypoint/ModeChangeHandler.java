/*
 * Resets the screen when the location mode changes: it clears the selected coordinate, the address
 * text and the map, requests a current location when that mode is chosen, and then reapplies the
 * selection.
 */
package app.addwaypoint;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.google.android.gms.maps.GoogleMap;

final class ModeChangeHandler extends Lambda implements Function1 {

  public final void onModeChanged(TypeSelectorItem it) {
    AddWaypointFragment.forwardViewModel(fragment).getSelectedLatLng().setValue(null);
    LocationInputView viewWrapper = AddWaypointFragment.forwardViewWrapper(fragment);
    if (viewWrapper == null) {
      // This is a Kotlin lateinit check, so reaching it before the view wrapper is assigned throws
      // instead of dereferencing null.
      Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
    }
    viewWrapper.setAddressText("");
    GoogleMap map = AddWaypointFragment.forwardMap(fragment);
    if (map != null) {
      map.clear();
    }
    if (it == TypeSelectorItem.CURRENT_LOCATION) {
      AddWaypointFragment.forwardRequestCurrentLocation(fragment);
    }
    // Runs after all the clearing steps, so it sees the reset state.
    AddWaypointFragment.forwardApplySelection(fragment);
  }

  @Override
  public Object invoke(Object o) {
    onModeChanged((TypeSelectorItem) o);
    return Unit.INSTANCE;
  }

  ModeChangeHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
