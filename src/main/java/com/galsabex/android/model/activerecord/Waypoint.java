/*
 * Holds one waypoint row's fields, package-private so wrappers in this package set them directly.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class Waypoint extends a_2
{
	long routeId ;

	long inspectionId ;

	int sortOrder ;

	double latitude ;

	double longitude ;

	String description ;

	boolean isFixedFirst ;

	boolean isFixedLast ;
}
