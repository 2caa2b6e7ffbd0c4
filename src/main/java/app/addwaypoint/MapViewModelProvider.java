/*
 * Supplies the fragment's WaypointViewModel through a ViewModelProvider scoped to that fragment
 * and using the fragment's own factory, so repeated calls return the same instance while the
 * fragment lives.
 */
package app.addwaypoint;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class MapViewModelProvider extends Lambda implements Producer {

  @Override
  public final WaypointViewModel create() {
    return (WaypointViewModel) new ViewModelProvider(fragment, AddWaypointFragment.forwardFactory(fragment))
        .get(WaypointViewModel.class);
  }

  MapViewModelProvider(AddWaypointFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
