/*
 * Observer for a count value: it casts each value to Integer, ignores it, and asks
 * InspectionListFragment to rebuild the owner's toolbar, returning Unit.
 */
package app.inspection.list;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class CountObserver extends Lambda implements Function1 {
   final InspectionListFragment owner;

   CountObserver(InspectionListFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object count) {
      this.onCountChanged((Integer) count);
      return Unit.INSTANCE;
   }

   public final void onCountChanged(Integer count) {
      InspectionListFragment.updateToolbarOf(this.owner);
   }
}
