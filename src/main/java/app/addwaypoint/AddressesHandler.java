/*
 * Receives a loaded list of addresses as a one-argument Kotlin function and hands it to the
 * fragment's address handling once a null check on the list passes.
 */
package app.addwaypoint;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

final class AddressesHandler extends Lambda implements Function1 {

  public final void onAddressesLoaded(List it) {
    AddWaypointFragment target = fragment;
    Intrinsics.checkNotNullExpressionValue(it, "it");
    AddWaypointFragment.forwardHandleAddresses(target, it);
  }

  @Override
  public Object invoke(Object o) {
    // The raw cast means a non-List argument throws ClassCastException before the handler runs.
    onAddressesLoaded((List) o);
    return Unit.INSTANCE;
  }

  AddressesHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
