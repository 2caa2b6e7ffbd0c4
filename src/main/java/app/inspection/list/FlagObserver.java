/*
 * Observer that casts each received value to Boolean, ignores it, and has InspectionListFragment
 * refresh the owner's menu; a non-Boolean value throws ClassCastException.
 */
package app.inspection.list;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class FlagObserver extends Lambda implements Function1 {
   final InspectionListFragment owner;

   FlagObserver(InspectionListFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object flag) {
      this.onFlagChanged((Boolean) flag);
      return Unit.INSTANCE;
   }

   public final void onFlagChanged(Boolean flag) {
      InspectionListFragment.refreshMenuOf(this.owner);
   }
}
