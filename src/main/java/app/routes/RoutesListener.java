/*
 * Actions the host activity handles for the routes screen: open, delete, add and rename a route,
 * and open the home address.
 */
package app.routes;

import com.galsabex.android.model.activerecord.RouteW;

public interface RoutesListener {
  void onRouteSelected2(RouteW route);

  void onDeleteRoute(RouteW route);

  void onAddRoute();

  void onHomeAddressClicked();

  void onRenameRoute(RouteW route);
}
