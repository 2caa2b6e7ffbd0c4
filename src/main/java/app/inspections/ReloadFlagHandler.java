package app.inspections;

import app.callbacks.ResultCallback;
import app.collections.Intrinsics;
import app.collections.Lambda;
import app.core.NoValue;

final
class ReloadFlagHandler extends Lambda implements ResultCallback {
  final SyreTixFragment fragment;

  ReloadFlagHandler(SyreTixFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public
  Object invoke(Object value) {
    this.onReloadRequested((Boolean) value);
    return NoValue.INSTANCE;
  }

  /**
   * Only an explicit TRUE triggers a reload, so null and FALSE do nothing.
   */
  public final
  void onReloadRequested(Boolean it) {
    if (Intrinsics.areEqual(it, Boolean.TRUE)) {
      SyreTixFragment.refreshMarkers(this.fragment);
      SyreTixFragment.zoomToAllMarkers(this.fragment);
    }
  }
}
