/*
 * Lookups of buddy rows by row id, by a list of ids, or by an associated/associatedTo pair, plus
 * insert.
 */
package database.dao;

import com.galsabex.android.model.activerecord.ObviLixBuddy;

import java.util.List;

public abstract class BuddyDao {
    public abstract ObviLixBuddy getByPair(int associated, int associatedTo);

    public abstract List getByIds(List<Long> ids);

    public abstract long insert(ObviLixBuddy buddy);

    public abstract ObviLixBuddy getById(long id);
}
