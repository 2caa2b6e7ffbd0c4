/*
 * Builds the same ListType ordinal table as ListTypeOrdinals, at class load: STATUS_SET gets 1,
 * EXPLICIT_IDS 2, SEARCH 3 and NEEDS_ECD 4.
 */
package app.inspection.list;

// Case indexes for switches over ListType, looked up by ordinal.
public final class ListTypeOrdinalsAlt {
    public static final int[] $SwitchMap$app$inspection$list$ListType;

    static {
        int[] cases = new int[ListType.values().length];
        // If a constant is absent at run time, the swallowed NoSuchFieldError leaves its slot 0,
        // so it matches no case.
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
