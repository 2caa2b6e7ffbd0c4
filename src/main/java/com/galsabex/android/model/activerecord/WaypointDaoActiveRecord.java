/*
 * Implements the waypoint DAO over the connection given to the constructor, building one Query per
 * lookup on the Waypoint table.
 */
package com.galsabex.android.model.activerecord;

import database.dao.WaypointDao;
import java.util.List;
import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

public final class WaypointDaoActiveRecord extends WaypointDao
{
	private final a_2 activeRecordConnection ;

	public WaypointDaoActiveRecord(a_2 activeRecordConnection)
	{
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
		this.activeRecordConnection = activeRecordConnection;
	}

	@Override
	public List<Waypoint> getByRoute(long inspectionId)
	{
		Query query = new Query(activeRecordConnection, Waypoint.class);
		// Rows are filtered on the INSPECTION_ID column, with no ordering.
		Query.whereLong$default(query, "INSPECTION_ID", inspectionId, null, 4, null);
		return query.getResults();
	}

	@Override
	public List<Waypoint> getByDay(long routeId)
	{
		Query query = new Query(activeRecordConnection, Waypoint.class);
		// Rows with the given ROUTE_ID come back ascending by SORT_ORDER, which findAllByRoute
		// relies on for route order.
		query.orderBy("SORT_ORDER ASC");
		Query.whereLong$default(query, "ROUTE_ID", routeId, null, 4, null);
		return query.getResults();
	}

	@Override
	public long insert(Waypoint waypoint)
	{
		d_2 d_ = activeRecordConnection.j();
		// insert fails here if j() returns null, before the record is touched.
		kotlin.jvm.internal.Intrinsics.checkNotNull(d_);
		waypoint.t(d_);
		waypoint.s();
		return waypoint.l();
	}
}
