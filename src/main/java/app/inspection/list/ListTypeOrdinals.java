/*
 * Fills, at class load, an int array indexed by ListType ordinal: STATUS_SET gets 1, EXPLICIT_IDS
 * 2, SEARCH 3 and NEEDS_ECD 4. Slots not set stay 0.
 */
package app.inspection.list;

// Case indexes for switches over ListType, looked up by ordinal.
public final class ListTypeOrdinals {
    public static final int[] $SwitchMap$app$inspection$list$ListType;

    static {
        int[] cases = new int[ListType.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is swallowed. Its slot
        // stays 0, matching no case.
        try {
            cases[ListType.STATUS_SET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[ListType.EXPLICIT_IDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[ListType.SEARCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[ListType.NEEDS_ECD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$inspection$list$ListType = cases;
    }
}
