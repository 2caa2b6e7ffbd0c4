/*
 * Passes each new list of points to the fragment's RouteMapView, which draws them as one line on
 * the map.
 */
package app.inspections;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final
class PolylineHandler extends Lambda implements Function1 {
  final SyreTixFragment fragment;

  PolylineHandler(SyreTixFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public
  Object invoke(Object value) {
    this.onPointsChanged((List) value);
    return Unit.INSTANCE;
  }

  public final
  void onPointsChanged(List it) {
    RouteMapView viewWrapper =
        SyreTixFragment.getViewWrapper(this.fragment);
    if (viewWrapper == null) {
      // Throws while viewWrapper is unset; the points list must also be non-null or the check
      // below throws.
      Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
    }

    Intrinsics.checkNotNullExpressionValue(it, "it");
    viewWrapper.drawPolyline(it);
  }
}
