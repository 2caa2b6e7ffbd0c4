/*
 * Builds, once at class load, an int array indexed by PhotoSortOrder ordinal that holds case
 * numbers 1 to 3. Any slot not set stays 0.
 */
package app.inspection.list;

import app.inspections.store.PhotoSortOrder;

// Case indexes for switches over PhotoSortOrder, looked up by ordinal.
public final class GroupingOrdinals {
    public static final int[] $SwitchMap$app$inspections$store$PhotoSortOrder;

    static {
        int[] cases = new int[PhotoSortOrder.values().length];
        // A NoSuchFieldError, thrown if this constant is absent at run time, is swallowed so that
        // the remaining slots still fill. The missing constant's slot stays 0 and matches no case.
        try {
            cases[PhotoSortOrder.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[PhotoSortOrder.RushFirst.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[PhotoSortOrder.NewFirst.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$inspections$store$PhotoSortOrder = cases;
    }
}
