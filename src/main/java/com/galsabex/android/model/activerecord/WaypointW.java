/*
 * Wraps a stored waypoint record together with the database and file providers needed to reach its
 * route and linked inspection. The companion's create methods build a record, insert it through
 * the route's waypoint DAO, then mark the route modified and not optimized. The find methods only
 * wrap DAO results. Neighbour lookups scan the route's waypoints by sort order. Edits to
 * description or sort order call s() on the record and, for sort order, flag the route again. An
 * inspection id of -1 means no linked inspection.
 */
package com.galsabex.android.model.activerecord;

import app.inspections.store.FileLocator;
import com.google.android.gms.maps.model.LatLng;
import database.dao.AppDatabase;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import routes.Waypoint2;

public final class WaypointW
{
	public static final Companion Companion = new Companion(null);

	/**
	 * Both providers are passed on to route and inspection lookups, so wrappers built from them
	 * resolve against the same database.
	 */
	private final AppDatabase daoProvider ;
	private final FileLocator fileProvider ;
	private final  Waypoint waypoint_ ;

	public static final class Companion
	{
		private Companion()
		{

		}

		public final  WaypointW create(
			RouteW route ,
			int sortOrder ,
			LatLng latLng ,
			 String description ,
			boolean isFixedFirst ,
			boolean isFixedLast)
		{
			Intrinsics.checkNotNullParameter(route, "route");
			Intrinsics.checkNotNullParameter(latLng, "latLng");
			Intrinsics.checkNotNullParameter(description, "description");
			Waypoint waypoint = new Waypoint();
			waypoint.routeId = route.getId();
			waypoint.sortOrder = sortOrder;
			waypoint.latitude = latLng.latitude;
			waypoint.longitude = latLng.longitude;
			// -1 leaves the waypoint unlinked, so its description stays editable through
			// setDescription.
			waypoint.inspectionId = -1;
			waypoint.description = description;
			waypoint.isFixedFirst = isFixedFirst;
			waypoint.isFixedLast = isFixedLast;
			route.getDaoProvider().getWaypointDao().insert(waypoint);
			route.setOptimized(false);
			route.setModified(true);
			return new WaypointW(waypoint, route.getDaoProvider(), route.getFileProvider());
		}

		public final WaypointW createFromInspection(
			RouteW route ,
			int sortOrder ,
			InspectionW inspection)
		{
			Intrinsics.checkNotNullParameter(route, "route");
			Intrinsics.checkNotNullParameter(inspection, "inspection");
			Double latitude_ = inspection.getLatitude();
			// Both coordinates must be present; if either is null, nothing is inserted and null is
			// returned, so callers must handle a missing waypoint.
			if (latitude_ != null)
			{
				double latitude = latitude_;
				Double longitude_ = inspection.getLongitude();
				if (longitude_ != null)
				{
					double longitude = longitude_;
					Waypoint waypoint = new Waypoint();
					waypoint.routeId = route.getId();
					waypoint.sortOrder = sortOrder;
					waypoint.latitude = latitude;
					waypoint.longitude = longitude;
					// The inspection's id is stored, and getInspection later
					// looks it up through findById.
					waypoint.inspectionId = inspection.getInspectionId();
					// The description is the inspection's address lines joined with newlines,
					// which setDescription later refuses to change; isFixedFirst and isFixedLast
					// keep their false default.
					waypoint.description = inspection.joinAddress("\n");
					route.getDaoProvider().getWaypointDao().insert(waypoint);
					route.setOptimized(false);
					route.setModified(true);
					return new WaypointW(waypoint, route.getDaoProvider(), route.getFileProvider());
				}else
				{
					return null;
				}
			}else
			{
				return null;
			}
		}

		public final  WaypointW createFromServer(
			RouteW route ,
			int sortOrder ,
			 Waypoint2 serverData)
		{
			Intrinsics.checkNotNullParameter(route, "route");
			Intrinsics.checkNotNullParameter(serverData, "serverData");
			Waypoint waypoint = new Waypoint();
			waypoint.routeId = route.getId();
			waypoint.sortOrder = sortOrder;
			waypoint.latitude = serverData.getLatitude();
			waypoint.longitude = serverData.getLongitude();
			// A missing server inspection id becomes -1, the unlinked marker; getInspectionId is
			// called twice, once to test and once to unbox.
			if (serverData.getInspectionId() == null)
				waypoint.inspectionId = -1;
			else
				waypoint.inspectionId = serverData.getInspectionId();

			waypoint.description = serverData.getDescription();
			route.getDaoProvider().getWaypointDao().insert(waypoint);
			route.setOptimized(false);
			route.setModified(true);
			return new WaypointW(waypoint, route.getDaoProvider(), route.getFileProvider());
		}

		/**
		 * Returns the waypoints linked to one inspection, in no set order.
		 */
		public final  List<WaypointW> findByInspection(
			long inspectionId ,
			AppDatabase daoProvider ,
			FileLocator fileProvider)
		{
			Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
			Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
			Iterable<Waypoint> arrayList_ = daoProvider.getWaypointDao().getByRoute(inspectionId);
			// collectionSizeOrDefault presizes the list to the result's size when it is a
			// Collection, else to 10.
			ArrayList<  WaypointW> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(
				arrayList_,
				10));
			Iterator<Waypoint> iterator = arrayList_.iterator();
			while (iterator.hasNext())
			{
				Waypoint item = iterator.next();
				list.add(new WaypointW(item, daoProvider, fileProvider));
			}
			return list;
		}

		public final  List<WaypointW> findAllByRoute(
			long routeId ,
			AppDatabase daoProvider ,
			FileLocator fileProvider)
		{
			Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
			Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
			// getByDay orders by SORT_ORDER ascending, so this list follows route order.
			Iterable<Waypoint> arrayList_ = daoProvider.getWaypointDao().getByDay(routeId);
			ArrayList<  WaypointW> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(
				arrayList_,
				10));
			Iterator<Waypoint> iterator = arrayList_.iterator();
			while (iterator.hasNext())
			{
				Waypoint item = iterator.next();
				list.add(new WaypointW(item, daoProvider, fileProvider));
			}
			return list;
		}

		public   Companion(DefaultConstructorMarker defaultConstructorMarker)
		{
			this();
		}
	}

	public WaypointW(
		Waypoint waypoint_ ,
		AppDatabase daoProvider ,
		FileLocator fileProvider)
	{
		Intrinsics.checkNotNullParameter(waypoint_, "waypoint_");
		Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
		Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
		this.waypoint_ = waypoint_;
		this.daoProvider = daoProvider;
		this.fileProvider = fileProvider;
	}

	public final void deleteWaypoint()
	{
		// The route is looked up before b() runs; if none is found, reindexing and the modified
		// flag are skipped.
		RouteW route = getRoute();
		waypoint_.b();
		if (route != null)
		{
			route.reindexWaypoints();
			route.setModified(true);
		}
	}

	public final  String getDescription()
	{
		return waypoint_.description;
	}

	// an inspection id of -1 marks a waypoint without a linked inspection
	public final boolean isLinkedToInspection()
	{
		return waypoint_.inspectionId != -1;
	}

	public final InspectionW getInspection()
	{
		// Null when unlinked; otherwise whatever findById returns for the stored id.
		return (InspectionW) (isLinkedToInspection() ? InspectionW.Companion.findById(waypoint_.inspectionId,
			daoProvider, fileProvider) : null);
	}

	public final Long getInspectionId()
	{
		if (isLinkedToInspection())
			return (isLinkedToInspection() ? waypoint_.inspectionId : null);
		return null;
	}

	public final double getLatitude()
	{
		return waypoint_.latitude;
	}

	public final double getLongitude()
	{
		return waypoint_.longitude;
	}

	public final WaypointW getNextWaypoint()
	{
		WaypointW waypointW = null;
		RouteW route = getRoute();
		if (route != null)
		{
			List<WaypointW> waypoints = route.getWaypoints();
			if (waypoints != null)
			{
				Iterable allWaypoints = (Iterable) waypoints;
				Collection following = new ArrayList();
				for (Object element : allWaypoints)
				{
					WaypointW it = (WaypointW) element;
					// Only strictly higher sort orders count, so the waypoint itself and equal
					// orders are left out.
					if (it.getSortOrder() > getSortOrder())
						following.add(element);
				}
				// the next waypoint is the following one with the lowest sort order
				Iterator iterator = ((List) following).iterator();
				if (iterator.hasNext())
				{
					Object next = iterator.next();
					if (iterator.hasNext())
					{
						WaypointW first = (WaypointW) next;
						int min = first.getSortOrder();
						do
						{
						    WaypointW candidate = (WaypointW) iterator.next();
							int candidateOrder = candidate.getSortOrder();
							// The strict comparison keeps the earliest of equal minimums in the
							// route's list order. Example: own order 2 and route orders 1, 3, 5
							// give following 3 and 5, and 3 is returned; the waypoint with the
							// highest order gets null.
							if (min > candidateOrder)
							{
								min = candidateOrder;
								next = candidate;
							}
						} while (iterator.hasNext());
					}
					waypointW = (WaypointW) next;
				}
			}
		}
		return waypointW;
	}

	public final WaypointW getPreviousWaypoint()
	{
		WaypointW waypointW = null;
		RouteW route = getRoute();
		if (route != null)
		{
			List<WaypointW> waypoints = route.getWaypoints();
			if (waypoints != null)
			{
				Iterable allWaypoints = (Iterable) waypoints;
				Collection preceding = new ArrayList();
				for (Object element : allWaypoints)
				{
					WaypointW it = (WaypointW) element;
					if (it.getSortOrder() < getSortOrder())
						preceding.add(element);
				}
				// the previous waypoint is the preceding one with the highest sort order
				Iterator iterator = ((List) preceding).iterator();
				if (iterator.hasNext())
				{
					Object next = iterator.next();
					if (iterator.hasNext())
					{
						WaypointW first = (WaypointW) next;
						int max = first.getSortOrder();
						do
						{
							WaypointW candidate = (WaypointW) iterator.next();
							int candidateOrder = candidate.getSortOrder();
							// Example: own order 3 and route orders 1, 2, 5 give preceding 1 and
							// 2, and 2 is returned; the lowest waypoint gets null, and ties keep
							// the earliest in list order.
							if (max < candidateOrder)
							{
								max = candidateOrder;
								next = candidate;
							}
						} while (iterator.hasNext());
					}
					waypointW = (WaypointW) next;
				}
			}
		}
		return waypointW;
	}

	public final RouteW getRoute()
	{
		// The route is fetched anew on each call rather than cached, so callers that call this
		// twice do two lookups.
		return RouteW.Companion.findById(waypoint_.routeId, daoProvider, fileProvider);
	}

	public final int getSortOrder()
	{
		return waypoint_.sortOrder;
	}

	public final Waypoint getRecord()
	{
		return waypoint_;
	}

	public final boolean isFixedFirst()
	{
		return waypoint_.isFixedFirst;
	}

	public final boolean isFixedLast()
	{
		return waypoint_.isFixedLast;
	}

	public final void setDescription(String value)
	{
		Intrinsics.checkNotNullParameter(value, "value");
		// Linked waypoints keep the address text from their inspection; the new value is dropped
		// silently and nothing is saved.
		if (isLinkedToInspection())
			return;
		waypoint_.description = value;
		waypoint_.s();
	}

	public final void setSortOrder(int value)
	{
		// An unchanged value returns early, so s() is skipped and the route flags stay as they
		// are.
		if (value == waypoint_.sortOrder)
			return;
		waypoint_.sortOrder = value;
		waypoint_.s();
		// If the route cannot be found, only the record changes; otherwise it is marked modified
		// and, after a second lookup, not optimized.
		RouteW route = getRoute();
		if (route != null)
			route.setModified(true);
		RouteW route2 = getRoute();
		if (route2 != null)
			route2.setOptimized(false);
	}
}
