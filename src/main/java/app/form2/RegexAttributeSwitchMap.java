/*
 * Supplies the table that PatternField.setAttribute checks: only REGEX maps to 1, and every other
 * attribute stays 0 and is passed on to the base class.
 */
package app.form2;

import app.form.action.ActionAttribute;

// Maps ActionAttribute constants to switch case numbers.
public final class RegexAttributeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    static {
        int[] iArr = new int[ActionAttribute.values().length];
        try {
            iArr[ActionAttribute.REGEX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
