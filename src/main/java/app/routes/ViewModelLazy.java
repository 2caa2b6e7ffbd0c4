/*
 * A zero-argument function that fetches the RoutesViewModel from a ViewModelProvider scoped to the
 * fragment, so repeated calls return the same instance while that scope lives. RoutesFragment runs
 * it once through a lazy.
 */
package app.routes;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelLazy extends Lambda implements Function0 {
  final RoutesFragment fragment;

  ViewModelLazy(RoutesFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final RoutesViewModel invoke() {
    ViewModelProvider provider = new ViewModelProvider(fragment);
    Object viewModel = provider.get(RoutesViewModel.class);
    return (RoutesViewModel) viewModel;
  }
}
