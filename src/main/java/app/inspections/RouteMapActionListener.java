/*
 * Callbacks that RouteMapView sends to every registered listener for item taps and for its three
 * buttons.
 */
package app.inspections;

import com.galsabex.android.model.activerecord.InspectionW;

public
interface RouteMapActionListener {
  void onInspectionChanged(InspectionW inspection);
  void onAddInspections();
  void onBoundaryStart();
  void onBoundaryCancel();
}
