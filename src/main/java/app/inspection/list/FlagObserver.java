package app.inspection.list;

import app.callbacks.ResultCallback;
import core.NoValue;
import app.collections.Lambda;

/**
 * Any change to the flag refreshes the fragment's menu. The value itself is not used.
 */
final class FlagObserver extends Lambda implements ResultCallback {
   final InspectionListFragment owner;

   FlagObserver(InspectionListFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object flag) {
      this.onFlagChanged((Boolean) flag);
      return NoValue.INSTANCE;
   }

   public final void onFlagChanged(Boolean flag) {
      InspectionListFragment.access$refreshMenu(this.owner);
   }
}
