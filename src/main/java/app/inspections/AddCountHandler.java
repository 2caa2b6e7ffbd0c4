package app.inspections;

import app.callbacks.ResultCallback;
import app.collections.Intrinsics;
import app.collections.Lambda;
import app.core.NoValue;

final
class AddCountHandler extends Lambda implements ResultCallback {
  final SyreTixFragment fragment;

  AddCountHandler(SyreTixFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public
  Object invoke(Object value) {
    this.onAddCountChanged((Integer) value);
    return NoValue.INSTANCE;
  }

  /**
   * A null count fails the not-null check before the button is updated.
   */
  public final
  void onAddCountChanged(Integer it) {
    RouteMapView viewWrapper =
        SyreTixFragment.getViewWrapper(this.fragment);
    if (viewWrapper == null) {Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");}
    Intrinsics.checkNotNullExpressionValue(it, "it");
    viewWrapper.setAddCount(it.intValue());
  }
}
