package app.inspection.ui3;

import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.j0_2;
import androidx.fragment.app.n0_2;

import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.model.activerecord.InspectionW;

import app.photo.AppUtils;

import app.collections.Intrinsics;

public class InspectionFragment extends j0_2 {
  private InspectionW inspection;

  public final InspectionW getInspection() {
    return this.inspection;
  }

  /**
   * Returns null when the fragment is detached or hosted by another activity, so callers must
   * handle null.
   */
  protected final InspectionActivity getInspectionActivity() {
    n0_2 activity = this.X1();
    return activity instanceof InspectionActivity ? (InspectionActivity) activity : null;
  }

  /**
   * Null if there is no hosting inspection activity or it has no current location.
   */
  public Location getLocation() {
    InspectionActivity inspectionActivity = getInspectionActivity();
    return inspectionActivity != null ? inspectionActivity.getCurrentLocation() : null;
  }

  /**
   * Shows a dialog with the allowed hours; the message may be empty when either time of day is
   * missing.
   */
  public final void showNotInTimeOfDayWindow(InspectionW inspection) {
    Intrinsics.checkNotNullParameter(inspection, "inspection");
    String timeRangeMessage = InspectionMessagesKt.timeOfDayWindowMessage(inspection);
    AppUtils.INSTANCE.showNotificationDialog(this.m2(), "Inspection Not In Time Of Day Window", timeRangeMessage);
  }

  /**
   * Shows a dialog saying from which date the inspection can be completed.
   */
  public final void showNotInWindow(InspectionW inspection) {
    Intrinsics.checkNotNullParameter(inspection, "inspection");
    String windowMessage = InspectionMessagesKt.completionBlockedMessage(inspection);
    AppUtils.INSTANCE.showNotificationDialog(this.m2(), "Inspection Not In Window", windowMessage);
  }

  @Override
  public void Y2(Bundle bundle) {
    super.Y2(bundle);
    InspectionActivity inspectionActivity = this.getInspectionActivity();
    // Cached when the fragment is created, so getInspection stays null if the host is not an
    // inspection activity.
    inspection = inspectionActivity != null ? inspectionActivity.getInspection() : null;
  }

}
