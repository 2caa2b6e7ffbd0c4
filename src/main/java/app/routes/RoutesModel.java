/*
 * Data source for the route list that also reports route access and stores the route a context
 * menu was built for.
 */
package app.routes;

import com.galsabex.android.model.activerecord.RouteW;

import app.cells.DataSource;

public interface RoutesModel extends DataSource {
  boolean isAccountReady();

  void setSelectedRoute(RouteW route);
}
