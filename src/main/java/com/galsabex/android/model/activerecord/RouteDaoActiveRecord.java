/*
 * Implements the route DAO over an active-record connection. Lookups build a Query on the Route
 * table, sorted by NAME ascending and filtered on one column, and then count the matches, take the
 * first or fetch them all. Inserts attach the connection's database to the new row before saving
 * it, so the row gets its generated id.
 */
package com.galsabex.android.model.activerecord;

import java.util.List;

import org.kroz.activerecord.ActiveRecordBase;
import org.kroz.activerecord.Database;

import kotlin.jvm.internal.Intrinsics;

import database.dao.RouteDao;

public final class RouteDaoActiveRecord extends RouteDao {
    private final ActiveRecordBase activeRecordConnection;

    public RouteDaoActiveRecord(ActiveRecordBase activeRecordConnection) {
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    /**
     * Filters on USER_ID. Both countByDay and getByDayNumber use it, so the count and the list
     * cover the same rows.
     */
    private final Query queryByUserId(int userId) {
        Query query = new Query(activeRecordConnection, Route.class);
        query.orderBy("NAME ASC");
        Query.whereInt$default(query, "USER_ID", userId, null, 4, null);
        return query;
    }

    /**
     * Matches on the GLOBAL_ID column. getByName relies on it, so getByName returns the first
     * route with that global id in name order.
     */
    private final Query queryByGlobalId(String globalId) {
        Query query = new Query(activeRecordConnection, Route.class);
        query.orderBy("NAME ASC");
        Query.whereString$default(query, "GLOBAL_ID", globalId, null, 4, null);
        return query;
    }

    @Override
    public int countByDay(int userId) {
        return queryByUserId(userId).count2();
    }

    @Override
    public List getAll() {
        List all = activeRecordConnection.findAll(Route.class);
        Intrinsics.checkNotNullExpressionValue(all, "activeRecordConnection.findAll(Route::class.java)");
        return all;
    }

    @Override
    public Route getByName(String globalId) {
        Intrinsics.checkNotNullParameter(globalId, "globalId");
        return (Route) queryByGlobalId(globalId).findFirst();
    }

    @Override
    public Route getById(long id) {
        return (Route) activeRecordConnection.findByID(Route.class, id);
    }

    @Override
    public List getByDayNumber(int userId) {
        return queryByUserId(userId).getResults();
    }

    @Override
    public long insert(Route route) {
        Intrinsics.checkNotNullParameter(route, "route");
        Database database = activeRecordConnection.getDatabase();
        Intrinsics.checkNotNull(database);
        route.setDatabase(database);
        route.save();
        return route.getID();
    }
}
