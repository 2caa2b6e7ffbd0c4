/*
 * Callbacks from the routes view to its owner: a route was tapped, or adding a route was
 * requested.
 */
package app.routes;

import com.galsabex.android.model.activerecord.RouteW;

public interface RouteFragmentListener {
  void onRouteClick(RouteW route);

  void onAddRequested();
}
