/*
 * Holds a table from Orientation ordinal to a case number: ANY to 1, PORTRAIT to 2, LANDSCAPE to
 * 3, any other ordinal to 0.
 */
package app.camera;

import app.inspections.store.Orientation;

public final class PhotoOrientationSwitchMap {
    public static final int[] $SwitchMap$app$inspections$store$Orientation;

    // Maps Orientation ordinals to switch case indices.
    static {
        int[] mapping = new int[Orientation.values().length];
        // Each entry has its own guard, so an Orientation constant missing at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            mapping[Orientation.ANY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Orientation.PORTRAIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Orientation.LANDSCAPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$inspections$store$Orientation = mapping;
    }
}
