/*
 * Builds an AddWaypointFragment tied to a route by storing the route's global id in its arguments
 * Bundle under "route_global_id".
 */
package app.addwaypoint;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galsabex.android.model.activerecord.RouteW;

public final class MapFragmentFactory {

  public final AddWaypointFragment create(RouteW route) {
    Intrinsics.checkNotNullParameter(route, "route");
    AddWaypointFragment fragment = new AddWaypointFragment();
    Bundle args = new Bundle();
    // Only the id is stored, not the route object, and this key string must match the one used to
    // read the arguments.
    args.putString("route_global_id", route.getGlobalId());
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Private so outside callers must go through the DefaultConstructorMarker overload.
   */
  private MapFragmentFactory() {}

  public MapFragmentFactory(DefaultConstructorMarker constructorMarker) {
    this();
  }
}
