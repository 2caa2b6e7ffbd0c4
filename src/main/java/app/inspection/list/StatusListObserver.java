/*
 * Observer for a changed status list: the value is ignored, the host activity's options menu is
 * invalidated, and the owner's view refreshed.
 */
package app.inspection.list;

import android.app.Activity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class StatusListObserver extends Lambda implements Function1 {
   final InspectionListFragment owner;

   StatusListObserver(InspectionListFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object statuses) {
      this.onStatusesChanged((List) statuses);
      return Unit.INSTANCE;
   }

   public final void onStatusesChanged(List statuses) {
      // getActivity is null while the fragment is detached; then only the menu step is skipped and
      // the view is still refreshed.
      Activity activity = this.owner.getActivity();
      if (activity != null) {
         activity.invalidateOptionsMenu();
      }

      InspectionListFragment.refreshViewOf(this.owner);
   }
}
