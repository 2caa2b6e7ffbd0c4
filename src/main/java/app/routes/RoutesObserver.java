/*
 * Runs on each update of the routes list. It shows the add button only when the view model reports
 * route access, then redraws the rows, whose items the adapter reads from the view model.
 */
package app.routes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RoutesObserver extends Lambda implements Function1 {
  final RoutesFragment fragment;

  RoutesObserver(RoutesFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  public final void updateRoutes(List it) {
    RoutesFragment.getViewWrapper(fragment).setButtonVisible(RoutesFragment.getViewModelStatic(fragment).isAccountReady());
    RoutesFragment.getViewWrapper(fragment).refresh();
  }

  @Override
  public Object invoke(Object o) {
    updateRoutes((List) o);
    // Unit is returned to satisfy the Function1 contract.
    return Unit.INSTANCE;
  }
}
