/*
 * Maps an int code back to its Orientation constant by a linear scan of Orientation.values().
 */
package app.inspections.store;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OrientationLookup {
	private OrientationLookup() {
	}

	/**
	 * Returns the constant whose getValue matches, so 2 gives LANDSCAPE, and an unknown code such
	 * as 5 gives null.
	 */
	public final Orientation findByValue(int value) {
		Orientation[] orientations = Orientation.values();
		int length = orientations.length;

		for(int i = 0; i < length; ++i) {
			Orientation o = orientations[i];
			if (o.getValue() == value) {
				return o;
			}
		}

		return null;
	}

	public OrientationLookup(DefaultConstructorMarker marker) {
		this();
	}
}
