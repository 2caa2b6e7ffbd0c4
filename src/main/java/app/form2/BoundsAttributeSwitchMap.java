/*
 * Builds a lookup table indexed by ActionAttribute ordinal, with MIN as case 1, MAX as case 2, and
 * every other attribute left at 0.
 */
package app.form2;

import app.form.action.ActionAttribute;

// Maps ActionAttribute constants to switch case numbers.
public final class BoundsAttributeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    static {
        int[] iArr = new int[ActionAttribute.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed, so that slot
        // keeps 0 and reaches the default branch.
        try {
            iArr[ActionAttribute.MIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ActionAttribute.MAX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
