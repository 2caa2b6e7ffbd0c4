/*
 * Supplies the table that DateField.setAttribute switches on: MIN is case 1, MAX is case 2, and
 * any other attribute stays 0 and reaches the default branch.
 */
package app.form2;

import app.form.action.ActionAttribute;

// Maps ActionAttribute constants to switch case numbers.
public final class LimitAttributeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    static {
        int[] iArr = new int[ActionAttribute.values().length];
        try {
            iArr[ActionAttribute.MIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ActionAttribute.MAX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
