/*
 * Applies a new ViewMode to the fragment's RouteMapView. List mode shows the list; map mode shows
 * the map with its gestures and clears the drawn points; boundary mode shows the drawing overlay
 * and takes the markers off the map. After any mode change, the host activity's options menu is
 * invalidated so it is rebuilt for that mode.
 */
package app.inspections;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final
class ModeChangeHandler extends Lambda implements Function1 {
  final SyreTixFragment fragment;

  ModeChangeHandler(SyreTixFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public
  Object invoke(Object value) {
    this.onModeChanged((ViewMode) value);
    return Unit.INSTANCE;
  }

  public final
  void onModeChanged(ViewMode newMode) {
    RouteMapView viewWrapper;
    InspectionsToRouteSelectionViewModel viewModel;
    // A missing mode is shown as the list.
    switch (newMode == null ? ViewMode.LIST : newMode) {
      case MAP:
        // The wrapper is fetched again before each call, and each fetch throws if the fragment's
        // viewWrapper is still unset.
        viewWrapper = SyreTixFragment.getViewWrapper(this.fragment);
        if (viewWrapper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }

        // This makes the map container visible and hides the list before the map controls are
        // restored.
        viewWrapper.showPlaceholder();
        viewWrapper = SyreTixFragment.getViewWrapper(this.fragment);
        if (viewWrapper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }

        viewWrapper.showMapUi();
        viewWrapper = SyreTixFragment.getViewWrapper(this.fragment);
        if (viewWrapper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }

        GoogleMap map = viewWrapper.getMap();
        // Points are cleared only once the map has loaded; with no map yet this step is skipped.
        // The region currently on screen is passed to clearMapPoints.
        if (map != null) {
          viewModel = SyreTixFragment.getMapViewModel(this.fragment);
          VisibleRegion region = map.getProjection().getVisibleRegion();
          Intrinsics.checkNotNullExpressionValue(region, "it.projection.visibleRegion");
          viewModel.clearMapPoints(region);
        }
        break;
      case LIST:
        viewWrapper = SyreTixFragment.getViewWrapper(this.fragment);
        if (viewWrapper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }

        viewWrapper.showList();
        break;
      case BOUNDARY_DRAWING:
        viewWrapper = SyreTixFragment.getViewWrapper(this.fragment);
        if (viewWrapper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }

        viewWrapper.showBoundaryDrawingUi();
        // Every marker that is a key of the fragment's marker-to-inspection-group map is removed
        // from the GoogleMap, so none show while a boundary is drawn.
        Iterable markers = (Iterable) SyreTixFragment.getMarkerToInspectionGroup(this.fragment).keySet();
        Iterator iterator = markers.iterator();

        while (iterator.hasNext()) {
          Object element = iterator.next();
          Marker marker = (Marker) element;
          marker.remove();
        }
    }

    Activity activity = this.fragment.getActivity();
    // A fragment that is not attached to an activity skips the menu refresh.
    if (activity != null) {
      activity.invalidateOptionsMenu();
    }
  }
}
