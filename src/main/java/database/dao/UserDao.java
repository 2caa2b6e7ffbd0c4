/*
 * User lookups: all users, the current one, one by int id or name, users of an int group, plus
 * insert.
 */
package database.dao;

import com.galsabex.android.model.activerecord.User;

import java.util.List;

public abstract class UserDao {
    public abstract List getAll();

    public abstract User getCurrent();

    public abstract User getById(int id);

    public abstract User getByName(String name);

    public abstract long insert(User user);

    public abstract List getByGroup(int group);
}
