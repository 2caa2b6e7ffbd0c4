/*
 * Callbacks a waypoint row uses for taps and long presses and to ask whether reordering is
 * allowed.
 */
package app.route;

import com.galsabex.android.model.activerecord.WaypointW;

public interface WaypointActions {

    boolean isReorderable();

    void onWaypointClicked(WaypointW waypoint);

    void onWaypointLongPress(WaypointW waypoint);
}
