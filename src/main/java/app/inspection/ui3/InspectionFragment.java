/*
 * Gives inspection screens shared access to their host activity. The inspection is fetched from an
 * InspectionActivity once the activity exists, and location is read live on each call. Two helpers
 * show window-restriction dialogs built from InspectionMessagesKt text.
 */
package app.inspection.ui3;

import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.model.activerecord.InspectionW;

import app.photo.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public class InspectionFragment extends Fragment {
  /**
   * Null until onActivityCreated runs, and stays null if the host is not an InspectionActivity.
   */
  private InspectionW inspection;

  public final InspectionW getInspection() {
    return this.inspection;
  }

  protected final InspectionActivity getInspectionActivity() {
    FragmentActivity activity = this.getActivity();
    // Returns null when the fragment is detached or hosted by any other activity, so callers must
    // null-check.
    return activity instanceof InspectionActivity ? (InspectionActivity) activity : null;
  }

  public Location getLocation() {
    InspectionActivity inspectionActivity = getInspectionActivity();
    return inspectionActivity != null ? inspectionActivity.getCurrentLocation() : null;
  }

  public final void showNotInTimeOfDayWindow(InspectionW inspection) {
    Intrinsics.checkNotNullParameter(inspection, "inspection");
    // May be empty when a window time is missing, so the dialog then shows only its title.
    String timeRangeMessage = InspectionMessagesKt.timeOfDayWindowMessage(inspection);
    AppUtils.INSTANCE.showNotificationDialog(this.getFragmentManager(), "Inspection Not In Time Of Day Window", timeRangeMessage);
  }

  public final void showNotInWindow(InspectionW inspection) {
    Intrinsics.checkNotNullParameter(inspection, "inspection");
    String windowMessage = InspectionMessagesKt.completionBlockedMessage(inspection);
    AppUtils.INSTANCE.showNotificationDialog(this.getFragmentManager(), "Inspection Not In Window", windowMessage);
  }

  @Override
  public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    InspectionActivity inspectionActivity = this.getInspectionActivity();
    inspection = inspectionActivity != null ? inspectionActivity.getInspection() : null;
  }

}
