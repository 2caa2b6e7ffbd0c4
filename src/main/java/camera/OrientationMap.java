/*
 * Array indexed by Orientation ordinal holding 1 for ANY, 2 for PORTRAIT and 3 for LANDSCAPE;
 * slots of other constants, or of a constant whose lookup throws NoSuchFieldError, stay 0.
 */
package camera;

import app.inspections.store.Orientation;

// Switch indices for the Orientation constants
public final class OrientationMap
{
    public static final int[] $SwitchMap$settings$Orientation;

    static {
        int[] map = new int[Orientation.values().length];
        try {
            map[Orientation.ANY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Orientation.PORTRAIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Orientation.LANDSCAPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$settings$Orientation = map;
    }
}
