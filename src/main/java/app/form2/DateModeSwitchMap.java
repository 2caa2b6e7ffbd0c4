/*
 * Gives each DateMode constant a case number by ordinal, from 1 for LOCAL_DATE to 4 for DATE_TIME,
 * in declaration order.
 */
package app.form2;

// Maps DateMode constants to switch case numbers.
public final class DateModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    static {
        // Sized from values(), so every ordinal has a slot. A constant missing at run time is
        // skipped and keeps 0.
        int[] iArr = new int[DateMode.values().length];
        try {
            iArr[DateMode.LOCAL_DATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[DateMode.LOCAL_TIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[DateMode.LOCAL_DATE_TIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[DateMode.DATE_TIME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
