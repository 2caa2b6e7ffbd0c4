/*
 * Creates a SyreTixFragment whose arguments carry the route's id and name under fixed keys. The
 * fragment later reads these back, for example through RouteIdProvider.
 */
package app.inspections;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.RouteW;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteMapFragmentFactory {
  private RouteMapFragmentFactory() {
  }

  /**
   * A public constructor taking a marker argument; it only delegates to the private one.
   */
  public RouteMapFragmentFactory(DefaultConstructorMarker marker) {
    this();
  }

  public final SyreTixFragment newInstance(RouteW route) {
    Intrinsics.checkNotNullParameter(route, "route");
    SyreTixFragment fragment = new SyreTixFragment();
    Bundle args = new Bundle();
    args.putLong("com.galsabex.android.route_id", route.getId());
    args.putString("com.galsabex.android.route_name", route.getName());
    fragment.setArguments(args);
    return fragment;
  }
}
