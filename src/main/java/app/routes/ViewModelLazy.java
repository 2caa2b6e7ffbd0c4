package app.routes;

import androidx.lifecycle.y1_2;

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
    // The view model is scoped to this fragment and survives configuration changes.
    y1_2 provider = new y1_2(fragment);
    Object viewModel = provider.a(RoutesViewModel.class);
    return (RoutesViewModel) viewModel;
  }
}
