/*
 * Three orientation choices, each holding a fixed int code that OrientationLookup.findByValue maps
 * back to its constant.
 */
package app.inspections.store;

public enum Orientation {
	ANY(0),
	PORTRAIT(1),
	LANDSCAPE(2);

	private final int value;
	public static final OrientationLookup Companion = new OrientationLookup(null);

	Orientation(int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}
}
