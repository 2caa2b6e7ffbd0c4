/*
 * Timer task that posts a refresh to the UI thread whenever the fragment has an activity. The
 * posted Thread object is only run there, never started.
 */
package app.crew;

import android.app.Activity;

import java.util.TimerTask;

public final class ViewRefreshTask extends TimerTask {
  final ObviLixCrewFragment fragment;

  ViewRefreshTask(ObviLixCrewFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void run() {
    Activity activity = this.fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new CrewRefreshThread(this.fragment));
    }

  }
}
