/*
 * Reacts to a new inspection list by redrawing the fragment's list, then rebuilding its markers,
 * then zooming to all markers. The list value itself is never read; only the fact of a change
 * matters.
 */
package app.inspections;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final
class InspectionListChangeHandler extends Lambda implements Function1 {
  final SyreTixFragment fragment;

  InspectionListChangeHandler(SyreTixFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public
  Object invoke(Object value) {
    this.onInspectionsChanged((List) value);
    return Unit.INSTANCE;
  }

  public final
  void onInspectionsChanged(List it) {
    RouteMapView viewWrapper =
        SyreTixFragment.getViewWrapper(this.fragment);
    // Throws while the fragment's viewWrapper is unset, so this handler needs the view to exist
    // first.
    if (viewWrapper == null) {Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");}
    viewWrapper.refreshInspectionList();
    // Markers are refreshed before the zoom so the zoom runs on the refreshed set.
    SyreTixFragment.refreshMarkers(this.fragment);
    SyreTixFragment.zoomToAllMarkers(this.fragment);
  }
}
