/*
 * Implements BuddyDao for ObviLixBuddy records over a single connection given at construction.
 * Lookup by a list of user ids, or by user and contact, builds Query filters; lookup by id goes
 * straight to the connection; and insert works through the record's own methods.
 */
package com.galsabex.android.model.activerecord;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

import kotlin.jvm.internal.Intrinsics;

import database.dao.BuddyDao;

/**
 * Implementation of BuddyDao for ActiveRecord database back-end
 */
public final class ObviLixBuddyDaoActiveRecord extends BuddyDao {
    private final a_2 activeRecordConnection;

    public ObviLixBuddyDaoActiveRecord(a_2 activeRecordConnection) {
        super();
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public List<ObviLixBuddy> getByIds(List<Long> userIds) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        Query query = new Query(this.activeRecordConnection, ObviLixBuddy.class);
        // The ids are joined into SQL text, e.g. [3, 7] becomes "USER_ID IN (3, 7)", and an empty
        // list gives "USER_ID IN ()".
        query.where("USER_ID IN " + CollectionsKt.joinToString(userIds, ", ", "(", ")", -1, "...", null));
        return query.getResults();
    }

    @Override
    public ObviLixBuddy getById(long id) {
        return (ObviLixBuddy) activeRecordConnection.f(ObviLixBuddy.class,id);
    }

    @Override
    public ObviLixBuddy getByPair(int userId, int contactId) {
        Query query = new Query(this.activeRecordConnection, ObviLixBuddy.class);
        Query.whereInt$default(query, "CONTACT_ID", contactId, null, 4, null);
        Query.whereInt$default(query, "USER_ID", userId, null, 4, null);
        return (ObviLixBuddy) query.findFirst();
    }

    @Override
    public long insert(ObviLixBuddy obviLixBuddy) {
        Intrinsics.checkNotNullParameter(obviLixBuddy, "obviLixBuddy");
        // As in the user DAO, j() is checked non-null before t(), and the result is l() read after
        // s().
        d_2 db = this.activeRecordConnection.j();
        Intrinsics.checkNotNull(db);
        obviLixBuddy.t(db);
        obviLixBuddy.s();
        return obviLixBuddy.l();
    }
}
