/*
 * Maps each DatePickerTarget ordinal to a fixed switch case, FROM to 1 and TO to 2. Each
 * NoSuchFieldError catch skips a constant that is missing at run time.
 */
package app.uploadsummary;

public final class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DatePickerTarget.values().length];
        try {
            mapping[DatePickerTarget.FROM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DatePickerTarget.TO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
