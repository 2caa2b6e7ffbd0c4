/*
 * Forwards each new add count, delivered as a one-argument function call, to the fragment's
 * RouteMapView so the add-to-route button's label and enabled state follow it.
 */
package app.inspections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final
class AddCountHandler extends Lambda implements Function1 {
  final SyreTixFragment fragment;

  AddCountHandler(SyreTixFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public
  Object invoke(Object value) {
    this.onAddCountChanged((Integer) value);
    return Unit.INSTANCE;
  }

  public final
  void onAddCountChanged(Integer it) {
    RouteMapView viewWrapper =
        SyreTixFragment.getViewWrapper(this.fragment);
    // Throws while the fragment's viewWrapper is still unset, so this handler must only fire after
    // the view has been built.
    if (viewWrapper == null) {Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");}
    // A null count fails here with a named check before intValue could unbox it.
    Intrinsics.checkNotNullExpressionValue(it, "it");
    viewWrapper.setAddCount(it.intValue());
  }
}
