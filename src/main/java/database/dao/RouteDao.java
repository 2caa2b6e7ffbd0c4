/*
 * Route access by id, by name key and by day number, with a per-day count, a full list and insert.
 */
package database.dao;

import com.galsabex.android.model.activerecord.Route;

import java.util.List;

public abstract class RouteDao {
    public abstract long insert(Route route);

    public abstract Route getById(long id);

    public abstract Route getByName(String key);

    public abstract List getAll();

    public abstract List getByDayNumber(int day);

    public abstract int countByDay(int day);
}
