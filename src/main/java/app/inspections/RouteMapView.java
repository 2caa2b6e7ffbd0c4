/*
 * Inflates the selection layout and switches it between an inspection list, a map, and a
 * boundary-drawing overlay on the map. Button taps and item taps fan out to every registered
 * RouteMapActionListener. Raw touches on the drawing overlay are converted to map coordinates and
 * sent to the MapTouchListener given at construction. The GoogleMap arrives later through setMap,
 * and until then the map-dependent steps (gesture settings, the polyline and touch forwarding) are
 * skipped.
 */
package app.inspections;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;

import app.binding.InspectionsToRouteSelectionFragmentBinding;
import app.cells.FlexibleRecyclerViewAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.fragments.ListeningFragment;
import app.inspection.list.InspectionListAdapter;
import app.inspection.list.InspectionListObserver;
import app.photo.GridUtils;

/**
 * Wraps the view for choosing inspections to add to a route, shown as a list or on a map.
 */
public final
class RouteMapView extends ListeningFragment
    implements InspectionListObserver, View.OnTouchListener {

  /**
   * Receives the touch coordinates, and also serves as the list's data source and item delegate.
   */
  private final MapTouchListener listener;
  private InspectionsToRouteSelectionFragmentBinding binding;
  private GoogleMap map;
  /**
   * Created lazily by drawPolyline and then reused; setMap drops this reference, so the next draw
   * creates a new line on the new map.
   */
  private Polyline polyline;
  private final GestureDetector gestureDetector;
  private final View root;

  public
  RouteMapView(LayoutInflater inflater,
               ViewGroup container,
               MapTouchListener model) {
    listener = model;
    // attachToRoot is false, so the inflated view is returned but not added to the container here.
    binding =
        InspectionsToRouteSelectionFragmentBinding.inflate(inflater, container, false);
    root = binding.getRoot();
    gestureDetector = new GestureDetector(getHostContext(), new MapTapGestureListener());
    // The adapter takes the model as its data source and this view as the observer of item clicks.
    FlexibleRecyclerViewAdapter adapter = new InspectionListAdapter(model, this);
    adapter.setDataSource(model);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
    binding.recyclerView.setAdapter(adapter);
    binding.drawingView.setOnTouchListener(this);
    RouteMapView obj = this;

    // Each listener from getListeners is cast to RouteMapActionListener, so every registered
    // listener must implement it or a tap throws ClassCastException.
    binding.addToRouteButton.setOnClickListener(
        view -> {
          for (Object listener : obj.getListeners()) {
            ((RouteMapActionListener) listener).onAddInspections();
          }
        });
    binding.drawBoundaryButton.setOnClickListener(
        view -> {
          for (Object listener : obj.getListeners()) {
            ((RouteMapActionListener) listener).onBoundaryStart();
          }
        });
    binding.removeBoundaryButton.setOnClickListener(
        view -> {
          for (Object listener : obj.getListeners()) {
            ((RouteMapActionListener) listener).onBoundaryCancel();
          }
        });
  }

  public final
  GoogleMap getMap() {
    return map;
  }

  public final
  void setMap(GoogleMap map) {
    this.map = map;
    polyline = null;
  }

  public final
  void showList() {
    binding.recyclerView.setVisibility(View.VISIBLE);
    binding.mapParent.setVisibility(View.INVISIBLE);
  }

  public final
  void showPlaceholder() {
    binding.mapParent.setVisibility(View.VISIBLE);
    binding.recyclerView.setVisibility(View.INVISIBLE);
  }

  /**
   * Leaves map mode with the overlay gone, the draw button shown and both scroll and zoom gestures
   * enabled; each gesture setting is skipped while the map is null.
   */
  public final
  void showMapUi() {
    binding.drawingView.setVisibility(View.GONE);
    binding.drawBoundaryButton.setVisibility(View.VISIBLE);
    binding.removeBoundaryButton.setVisibility(View.GONE);
    if (map != null) {
      UiSettings settings = map.getUiSettings();
      if (settings != null) {
        settings.setScrollGesturesEnabled(true);
      }
    }
    if (map != null) {
      UiSettings settings = map.getUiSettings();
      if (settings != null) {
        settings.setZoomGesturesEnabled(true);
      }
    }
  }

  /**
   * The overlay becomes visible to catch touches, and map scroll and zoom are turned off so
   * tracing a boundary does not move the camera.
   */
  public final
  void showBoundaryDrawingUi() {
    binding.drawingView.setVisibility(View.VISIBLE);
    binding.drawBoundaryButton.setVisibility(View.GONE);
    binding.removeBoundaryButton.setVisibility(View.VISIBLE);
    // Disable the scroll gesture
    if (map != null) {
      UiSettings settings = map.getUiSettings();
      if (settings != null) {
        settings.setScrollGesturesEnabled(false);
      }
    }
    if (map != null) {
      UiSettings settings = map.getUiSettings();
      if (settings != null) {
        settings.setZoomGesturesEnabled(false);
      }
    }
  }

  public final
  void setAddCount(int count) {
    // The count is passed twice: once to choose the plural form and once as the format argument. A
    // count of 0 disables the button; a count of 3 enables it.
    binding.addToRouteButton.setText(
        getHostContext().getResources().getQuantityString(R.plurals.add_x_inspections, count,
                                                          count));
    binding.addToRouteButton.setEnabled(count > 0);
  }

  public final
  MapView getMapView() {
    MapView mapView = binding.mapView;
    Intrinsics.checkNotNullExpressionValue(mapView, "binding.mapView");
    return mapView;
  }

  @SuppressLint("NotifyDataSetChanged")
  public final
  void refreshInspectionList() {
    RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public final
  void drawPolyline(List points) {
    Intrinsics.checkNotNullParameter(points, "points");
    // The first call with a loaded map creates the line, opaque red and 4 dp wide after conversion
    // to pixels. If the map is still null, nothing is drawn and the next call tries again.
    if (polyline == null) {
      PolylineOptions options = new PolylineOptions();
      options.color(0xFFFF0000);
      options.width(GridUtils.INSTANCE.dpToPx(getHostContext(), 4.0f));
      Polyline polyline = null;
      if (map != null) {
        polyline = map.addPolyline(options);
      }
      this.polyline = polyline;
    }
    if (polyline != null) {
      // setPoints replaces all existing points with the new list.
      polyline.setPoints(points);
    }
  }

  @Override
  public
  void onItemClicked(InspectionW item) {
    Intrinsics.checkNotNullParameter(item, "inspection");
    // After the listeners are notified, the list is rebound so that a changed selection shows.
    for (Object listener : getListeners()) {
      ((RouteMapActionListener) listener).onInspectionChanged(item);
    }
    refreshInspectionList();
  }

  @Override
  public
  void onItemLongClicked(InspectionW item) {
    // A long press notifies the same callback as a tap but does not rebind the list.
    for (Object listener : getListeners()) {
      ((RouteMapActionListener) listener).onInspectionChanged(item);
    }
  }

  @Override
  public
  View getRootView() {
    return root;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public
  boolean onTouch(View v, MotionEvent event) {
    // Without a map, touches are not converted and false is returned, leaving the event
    // unconsumed.
    if (map == null) {return false;}
    LatLng latLng =
        MotionEventKt.toLatLng(event, map);
    // Only plain down, move and up are forwarded; cancel and secondary-pointer actions fall to the
    // default branch.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        listener.onTouchDown(latLng);
        break;
      case MotionEvent.ACTION_MOVE:
        listener.onTouchMove(latLng);
        break;
      case MotionEvent.ACTION_UP:
        listener.onTouchUp(latLng);
        break;
      default:
        break;
    }
    // The return value is whatever the gesture detector reports, so whether the event is consumed
    // depends on its listener, not on the switch above.
    return gestureDetector.onTouchEvent(event);
  }
}
