/*
 * Builds at class load an ordinal-to-case table for Orientation: ANY maps to 1, LANDSCAPE to 2 and
 * PORTRAIT to 3. A constant that is missing at runtime, or not listed here, keeps 0.
 */
package app.inspection3;

import app.inspections.store.Orientation;

// Maps enum ordinals to switch case numbers.
public final class OrientationSwitchMap {
    public static final int[] $SwitchMap$app$orientation$Orientation;

    static {
        int[] iArr = new int[Orientation.values().length];
        try {
            iArr[Orientation.ANY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Orientation.LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Orientation.PORTRAIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$orientation$Orientation = iArr;
    }
}
