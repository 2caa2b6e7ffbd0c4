/*
 * Combines the list's data source and item delegate with three touch callbacks that RouteMapView
 * feeds with map coordinates for down, move and up.
 */
package app.inspections;

import com.google.android.gms.maps.model.LatLng;

import app.cells.DataSource;
import app.inspection.list.InspectionListDelegate;

public
interface MapTouchListener extends DataSource, InspectionListDelegate {
  void onTouchUp(LatLng latLng);
  void onTouchDown(LatLng latLng);
  void onTouchMove(LatLng latLng);
}
