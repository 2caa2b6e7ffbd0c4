/*
 * Rebuilds the fragment's markers and zooms to them whenever a reload flag arrives as true.
 */
package app.inspections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final
class ReloadFlagHandler extends Lambda implements Function1 {
  final SyreTixFragment fragment;

  ReloadFlagHandler(SyreTixFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public
  Object invoke(Object value) {
    this.onReloadRequested((Boolean) value);
    return Unit.INSTANCE;
  }

  public final
  void onReloadRequested(Boolean it) {
    // areEqual tolerates null, so both null and false leave the map as it is.
    if (Intrinsics.areEqual(it, Boolean.TRUE)) {
      SyreTixFragment.refreshMarkers(this.fragment);
      SyreTixFragment.zoomToAllMarkers(this.fragment);
    }
  }
}
