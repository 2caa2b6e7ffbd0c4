/*
 * Factory and lookup functions for RouteW. Each method reads or writes Route rows through the
 * route DAO of the given AppDatabase. Each row is wrapped in a RouteW that carries the same DAO
 * and file providers, so later waypoint operations use the same stores. createRoute replaces any
 * route that has the same global id before it inserts the new one.
 */
package com.galsabex.android.model.activerecord;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import database.dao.AppDatabase;

import app.inspections.store.FileLocator;

public final class RouteW$Companion {
    private RouteW$Companion() {
    }

    public RouteW$Companion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * The old route is replaced rather than updated, so its waypoints are deleted too, because
     * deleteRoute clears them first. The new row starts with both isModified and isOptimized true,
     * and it gets its id from insert before it is wrapped.
     */
    public final RouteW createRoute(Account account, String globalId, String name) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(globalId, "globalId");
        Intrinsics.checkNotNullParameter(name, "name");

        //  If a route already exists for this global id ... delete it.
        RouteW byGlobalId = findByGlobalId(globalId, account.getDaoProvider(), account.getFileProvider());
        if (byGlobalId != null) {
            byGlobalId.deleteRoute();
        }

        Route route = new Route();
        route.userId = account.getUserId();
        route.globalId = globalId;
        route.name = name;
        route.isModified = true;
        route.isOptimized = true;
        account.getDaoProvider().getRouteDao().insert(route);
        return new RouteW(route, account.getDaoProvider(), account.getFileProvider());
    }

    /**
     * Rows come from findAll, so this method applies no ordering, unlike findByUserId.
     */
    public final List<RouteW> getAllRoutes(AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        List all = daoProvider.getRouteDao().getAll();
        // Sizes the list to the number of rows returned.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(all, 10));
        Iterator it = all.iterator();
        while (it.hasNext()) {
            arrayList.add(new RouteW((Route) it.next(), daoProvider, fileProvider));
        }
        return arrayList;
    }

    public final RouteW findByGlobalId(String globalId, AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(globalId, "globalId");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        // getByName matches on the global id. A null result means no route has it, and the caller
        // gets null.
        Route byName = daoProvider.getRouteDao().getByName(globalId);
        if (byName == null) {
            return null;
        }
        return new RouteW(byName, daoProvider, fileProvider);
    }

    /**
     * Returns null when no row has that id.
     */
    public final RouteW findById(long id, AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        Route route = daoProvider.getRouteDao().getById(id);
        if (route == null) {
            return null;
        }
        return new RouteW(route, daoProvider, fileProvider);
    }

    /**
     * Results keep the DAO's NAME ascending order for the given user id.
     */
    public final List<RouteW> findByUserId(int userId, AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        List byDayNumber = daoProvider.getRouteDao().getByDayNumber(userId);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(byDayNumber, 10));
        Iterator it = byDayNumber.iterator();
        while (it.hasNext()) {
            arrayList.add(new RouteW((Route) it.next(), daoProvider, fileProvider));
        }
        return arrayList;
    }
}
