/*
 * Wraps a Route row with waypoint operations that keep sort orders consistent. Waypoints are not
 * cached: each getWaypoints call queries them by route id, so a count read after an insert
 * includes the new rows. When waypoints are added, a waypoint flagged isFixedLast stays after
 * them. The setters change the row and save it at once.
 */
package com.galsabex.android.model.activerecord;

import com.google.android.gms.maps.model.LatLng;

import routes.Waypoint2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import database.dao.AppDatabase;

import app.inspections.store.FileLocator;

public final class RouteW {
    public static final RouteW$Companion Companion = new RouteW$Companion(null);
    private final AppDatabase daoProvider;
    private final Route route;
    private final FileLocator fileProvider;

    public RouteW(Route route_, AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(route_, "route_");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        route = route_;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    /**
     * Deletes each waypoint record one by one, then marks the route modified, which also saves the
     * route.
     */
    private final void clearWaypoints() {
        Iterator<WaypointW> it = getWaypoints().iterator();
        while (it.hasNext()) {
            it.next().getRecord().delete();
        }
        setModified(true);
    }

    /**
     * Adds a waypoint for each inspection that has coordinates and whose id no existing waypoint
     * holds. Ids added here are not recorded, so an inspection that appears more than once in the
     * input gets one waypoint per occurrence.
     */
    public final void addMissingInspections(List<InspectionW> inspections) {
        Intrinsics.checkNotNullParameter(inspections, "inspections");
        List<WaypointW> waypoints = getWaypoints();
        //  An end waypoint at the last position stays last.
        WaypointW waypointW = (WaypointW) CollectionsKt.lastOrNull((List) waypoints);

        ArrayList inspectionIdList = new ArrayList();
        Iterator<WaypointW> it = waypoints.iterator();
        while (it.hasNext()) {
            Long inspectionId = it.next().getInspectionId();
            if (inspectionId != null) {
                inspectionIdList.add(inspectionId);
            }
        }

        // New waypoints take sort orders starting from this value. For example, three waypoints
        // with the last one fixed give size 2, so two new waypoints get 2 and 3.
        int size = getWaypoints().size();
        if (waypointW != null && waypointW.isFixedLast()) {
            size--;
        }

        for (InspectionW inspectionW : inspections) {
            if (inspectionW.hasCoordinates() && !inspectionIdList.contains(inspectionW.getInspectionId())) {
                WaypointW.Companion.createFromInspection(this, size, inspectionW);
                size++;
            }
        }

        //  Move the end waypoint back to the last position.
        if (waypointW != null && waypointW.isFixedLast()) {
            // The list is read again here, so in the example above the fixed waypoint moves to 5 -
            // 1 = 4.
            waypointW.setSortOrder(getWaypoints().size() - 1);
        }
    }

    /**
     * Places the new free waypoint before a fixed-last one. For example, with three waypoints and
     * the fixed one at 2, the fixed one moves to 3 and the new one takes 2. Otherwise the new one
     * goes at the current count.
     */
    public final void addWaypoint(LatLng latLng, String description) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(description, "description");
        List<WaypointW> waypoints = getWaypoints();
        WaypointW waypointW = (WaypointW) CollectionsKt.lastOrNull((List) waypoints);
        int size = waypoints.size();
        if (waypointW != null && waypointW.isFixedLast()) {
            size--;
            waypointW.setSortOrder(waypointW.getSortOrder() + 1);
        }
        WaypointW.Companion.create(this, size, latLng, description, false, false);
    }

    /**
     * Deletes the waypoints before the route row and returns whether the row delete succeeded.
     */
    public final boolean deleteRoute() {
        clearWaypoints();
        return route.delete();
    }

    public final AppDatabase getDaoProvider() {
        return this.daoProvider;
    }

    public final FileLocator getFileProvider() {
        return this.fileProvider;
    }

    public final String getGlobalId() {
        return route.globalId;
    }

    public final long getId() {
        return route.getID();
    }

    public final String getName() {
        String str = route.name;
        Intrinsics.checkNotNullExpressionValue(str, "route_.name");
        return str;
    }

    public final int getUserId() {
        return route.userId;
    }

    public final List<WaypointW> getWaypoints() {
        return WaypointW.Companion.findAllByRoute(getId(), this.daoProvider, this.fileProvider);
    }

    public final boolean isModified() {
        return route.isModified;
    }

    public final boolean isOptimized() {
        return route.isOptimized;
    }

    /**
     * Sets sort orders 0, 1, 2, ... in the order that getWaypoints returns. The negative-index
     * check only fires if the counter wraps past the int range.
     */
    public final void reindexWaypoints() {
        int index = 0;
        for (WaypointW waypointW : getWaypoints()) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            waypointW.setSortOrder(index);
            index = next;
        }
    }

    public final void setModified(boolean modified) {
        Route r = route;
        r.isModified = modified;
        r.save();
    }

    /**
     * Skips the save when the name is unchanged. Otherwise it renames, marks the route modified
     * and saves in one write.
     */
    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (Intrinsics.areEqual(value, route.name)) {
            return;
        }
        Route r = route;
        r.name = value;
        r.isModified = true;
        r.save();
    }

    /**
     * Entry i of optimalOrder becomes the sort order of the i-th waypoint as getWaypoints returns
     * it. For example, [2, 0, 1] on waypoints A, B, C gives A 2, B 0 and C 1. The route is marked
     * optimized only when the order is applied.
     */
    public final void applyOptimalOrder(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "optimalOrder");
        List<WaypointW> waypoints = getWaypoints();
        //  Don't apply if the waypoint count doesn't match the order list length.
        if (list.size() != waypoints.size()) {
            return;
        }
        int index = 0;
        for (Object obj : list) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            int intValue = ((Number) obj).intValue();
            waypoints.get(index).setSortOrder(intValue);
            index = next;
        }
        setOptimized(true);
    }

    public final void setOptimized(boolean optimized) {
        Route r = route;
        r.isOptimized = optimized;
        r.save();
    }

    /**
     * Clears the route, which marks it modified, then recreates the waypoints from the server list
     * with sort orders 0 to n-1 in list order. An empty list leaves the route with no waypoints.
     */
    public final void replaceWaypoints(List<Waypoint2> list) {
        Intrinsics.checkNotNullParameter(list, "waypoints");
        clearWaypoints();
        int index = 0;
        for (Waypoint2 waypoint2 : list) {
            WaypointW.Companion.createFromServer(this, index, waypoint2);
            index++;
        }
    }
}
