package app.inspections;

import java.util.List;

import app.callbacks.ResultCallback;
import app.collections.Intrinsics;
import app.collections.Lambda;
import app.core.NoValue;

final
class PolylineHandler extends Lambda implements ResultCallback {
  final SyreTixFragment fragment;

  PolylineHandler(SyreTixFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public
  Object invoke(Object value) {
    this.onPointsChanged((List) value);
    return NoValue.INSTANCE;
  }

  /**
   * Each update replaces all points of the single boundary polyline.
   */
  public final
  void onPointsChanged(List it) {
    RouteMapView viewWrapper =
        SyreTixFragment.getViewWrapper(this.fragment);
    if (viewWrapper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
    }

    Intrinsics.checkNotNullExpressionValue(it, "it");
    viewWrapper.drawPolyline(it);
  }
}
