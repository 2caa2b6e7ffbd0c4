/*
 * Answers UserDao calls for User records by building Query objects over one connection passed in
 * at construction. Lookups filter on USER_NAME, USER_ID or UMBRELLA_ACCOUNT_ID, and the list
 * methods sort by LOGIN_TIMESTAMP, newest first. Inserts go through the record's own methods
 * rather than a query.
 */
package com.galsabex.android.model.activerecord;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

import kotlin.jvm.internal.Intrinsics;

import database.dao.UserDao;

public final class AccountDaoActiveRecord extends UserDao {
    private final a_2 activeRecordConnection;

    public AccountDaoActiveRecord(a_2 activeRecordConnection) {
        super();
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public List<User> getAll() {
        return new Query(this.activeRecordConnection, User.class).orderBy("LOGIN_TIMESTAMP DESC").getResults();
    }

    @Override
    public User getByName(String username) {
        Intrinsics.checkNotNullParameter(username, "username");
        Query query = new Query(this.activeRecordConnection, User.class);
        // The bitmask 4 in this Kotlin default-argument call lets the third argument, passed here
        // as null, take its default value.
        Query.whereString$default(query, "USER_NAME", username, null, 4, null);
        return (User) query.findFirst();
    }

    @Override
    public long insert(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // j() must give a non-null value before it is handed to t(); the returned id is whatever
        // l() gives once s() has run on the record.
        d_2 db = this.activeRecordConnection.j();
        Intrinsics.checkNotNull(db);
        user.t(db);
        user.s();
        return user.l();
    }

    @Override
    public List<User> getByGroup(int umbrellaAccountId) {
        Query query = new Query(this.activeRecordConnection, User.class);
        Query.whereInt$default(query, "UMBRELLA_ACCOUNT_ID", umbrellaAccountId, null, 4, null);
        return query.getResults();
    }

    @Override
    public User getById(int userId) {
        Query query = new Query(this.activeRecordConnection, User.class);
        Query.whereInt$default(query, "USER_ID", userId, null, 4, null);
        return (User) query.findFirst();
    }

    @Override
    public User getCurrent() {
        // Uses the same ordering as getAll, so the result is the user with the latest
        // LOGIN_TIMESTAMP, or null when there are no users.
        return (User) CollectionsKt.firstOrNull(new Query(this.activeRecordConnection, User.class).orderBy("LOGIN_TIMESTAMP DESC").getResults());
    }
}
