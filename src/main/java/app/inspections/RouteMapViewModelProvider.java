/*
 * Obtains the fragment's InspectionsToRouteSelectionViewModel through a ViewModelProvider scoped
 * to the fragment, using the factory returned by SyreTixFragment.getBoundaryViewModel. When an
 * instance is already stored for the fragment, the provider returns it, so repeated calls share
 * one model.
 */
package app.inspections;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final
class RouteMapViewModelProvider extends Lambda implements Producer {
  final SyreTixFragment fragment;

  RouteMapViewModelProvider(SyreTixFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final
  InspectionsToRouteSelectionViewModel create() {
    SyreTixFragment owner = this.fragment;
    return (InspectionsToRouteSelectionViewModel) (new ViewModelProvider(owner, SyreTixFragment.getBoundaryViewModel(owner))).get(InspectionsToRouteSelectionViewModel.class);
  }
}
