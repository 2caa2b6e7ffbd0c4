package app.inspection.list;

import app.callbacks.ResultCallback;
import core.NoValue;
import app.collections.Lambda;

/**
 * A count change only updates the toolbar. The count value is ignored.
 */
final class CountObserver extends Lambda implements ResultCallback {
   final InspectionListFragment owner;

   CountObserver(InspectionListFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object count) {
      this.onCountChanged((Integer) count);
      return NoValue.INSTANCE;
   }

   public final void onCountChanged(Integer count) {
      InspectionListFragment.access$updateToolbar(this.owner);
   }
}
