/*
 * Creates a fresh RouteMapViewModelFactory from the fragment's context each time it is asked.
 */
package app.inspections;

import android.content.Context;

import app.callbacks.Producer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final
class ViewModelFactoryProvider extends Lambda implements Producer {
  final SyreTixFragment fragment;

  ViewModelFactoryProvider(SyreTixFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final
  RouteMapViewModelFactory create() {
    // requireContext throws IllegalStateException if the fragment is not attached, so this must
    // run while it is.
    Context context = this.fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    return new RouteMapViewModelFactory(context);
  }
}
