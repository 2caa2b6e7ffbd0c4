/*
 * Supplies the route id from the fragment's arguments, read under the same key that
 * RouteMapFragmentFactory writes.
 */
package app.inspections;

import android.os.BaseBundle;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final
class RouteIdProvider extends Lambda implements Producer {
  final SyreTixFragment fragment;

  RouteIdProvider(SyreTixFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final
  Long create() {
    BaseBundle arguments = this.fragment.getArguments();
    // With no arguments bundle, or no id stored under the key, the result is 0.
    return arguments != null ? arguments.getLong("com.galsabex.android.route_id", 0L) : 0L;
  }
}
