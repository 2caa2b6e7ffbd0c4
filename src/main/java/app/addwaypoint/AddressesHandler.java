package app.addwaypoint;

import app.callbacks.ResultCallback;
import app.collections.Intrinsics;
import app.collections.Lambda;
import app.types.NoValue;

import java.util.List;

final class AddressesHandler extends Lambda implements ResultCallback {

  public final void onAddressesLoaded(List it) {
    AddWaypointFragment target = fragment;
    // Fails fast on a null list before forwarding, so the fragment always receives a list.
    Intrinsics.checkNotNullExpressionValue(it, "it");
    AddWaypointFragment.forwardAddresses(target, it);
  }

  @Override
  public Object invoke(Object o) {
    // Unchecked cast; the observed value must be a List.
    onAddressesLoaded((List) o);
    return NoValue.INSTANCE;
  }

  AddressesHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
