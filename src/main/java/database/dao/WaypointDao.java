/*
 * Waypoints listed by route id or by a long day value, plus insert.
 */
package database.dao;

import com.galsabex.android.model.activerecord.Waypoint;

import java.util.List;

public abstract class WaypointDao {
    public abstract List getByRoute(long routeId);

    public abstract long insert(Waypoint waypoint);

    public abstract List getByDay(long day);
}
