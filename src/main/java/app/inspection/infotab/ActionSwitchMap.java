/*
 * Translates enum constants into small case numbers so a switch can index an array by ordinal.
 * LocationAction constants get 1 to 8 in declaration order, and InfoType's ADDRESS, LATITUDE and
 * LONGITUDE get 1 to 3. Both arrays are filled once in the static initializer and published
 * through the two public fields.
 */
package app.inspection.infotab;

import app.inspection.ui4.InfoType;

public final class ActionSwitchMap {
    public static final int[] $SwitchMap$app$inspection$infotab$LocationAction;
    public static final int[] $SwitchMap$app$inspection$ui4$InfoType;

    static {
        // The array is sized by the current enum, so any ordinal fits, and a slot never assigned
        // stays 0, which matches no case number. Each write sits in its own try, so a constant
        // absent at run time raises NoSuchFieldError, is skipped, and the other slots are still
        // filled.
        int[] iArr = new int[LocationAction.values().length];
        try {
            iArr[LocationAction.DOWNLOAD_COMPANY_PROPERTY_PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[LocationAction.NAVIGATE_TO_COORDINATES.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[LocationAction.NAVIGATE_TO_ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[LocationAction.SET_USING_GPS.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[LocationAction.SET_USING_ADDRESS.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[LocationAction.SET_USING_PIN_DROP.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[LocationAction.RESET_COORDINATES.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            iArr[LocationAction.ADD_TO_ROUTE.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        $SwitchMap$app$inspection$infotab$LocationAction = iArr;
        int[] fieldArr = new int[InfoType.values().length];
        try {
            fieldArr[InfoType.ADDRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e9) {
        }
        try {
            fieldArr[InfoType.LATITUDE.ordinal()] = 2;
        } catch (NoSuchFieldError e10) {
        }
        try {
            fieldArr[InfoType.LONGITUDE.ordinal()] = 3;
        } catch (NoSuchFieldError e11) {
        }
        $SwitchMap$app$inspection$ui4$InfoType = fieldArr;
    }
}
