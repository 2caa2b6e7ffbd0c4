/*
 * Callbacks a route cell uses for taps, to ask whether its context menu may open, and after
 * building that menu.
 */
package app.routes;

import com.galsabex.android.model.activerecord.RouteW;

public interface RouteActionListener {
  void onRouteClick(RouteW route);

  boolean isContextMenuEnabled();

  void onContextMenuCreated(RouteW route);
}
