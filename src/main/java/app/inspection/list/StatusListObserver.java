package app.inspection.list;

import android.app.Activity;

import java.util.List;

import app.callbacks.ResultCallback;
import core.NoValue;
import app.collections.Lambda;

/**
 * Reacts to a new status list by rebuilding the options menu and refreshing the view.
 */
final class StatusListObserver extends Lambda implements ResultCallback {
   final InspectionListFragment owner;

   StatusListObserver(InspectionListFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object statuses) {
      this.onStatusesChanged((List) statuses);
      return NoValue.INSTANCE;
   }

   public final void onStatusesChanged(List statuses) {
      Activity activity = this.owner.getActivity();
      // The fragment may be detached, so the menu is rebuilt only when an activity exists.
      if (activity != null) {
         activity.invalidateOptionsMenu();
      }

      InspectionListFragment.access$refreshView(this.owner);
   }
}
