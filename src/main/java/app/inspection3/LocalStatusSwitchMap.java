/*
 * Builds, once at class load, a table that maps each LocalStatus ordinal to a 1-based case number.
 * Entries are numbered in the order listed here, not in ordinal order: NOT_PRESENT gets 1, OPEN 2
 * and so on up to UPDATE_ON_WEB at 8. Each assignment has its own try block, so a constant missing
 * at runtime is skipped instead of failing class initialization.
 */
package app.inspection3;

import com.galsabex.android.model.activerecord.InspectionW;

// Maps enum ordinals to switch case numbers.
public final class LocalStatusSwitchMap {
    public static final int[] $SwitchMap$com$galsabex$android$model$activerecord$InspectionW$LocalStatus;

    static {
        // The array is sized from values().length, so a status added to the enum but not listed
        // here keeps 0 and matches no case.
        int[] iArr = new int[InspectionW.LocalStatus.values().length];
        try {
            // If NOT_PRESENT has ordinal 7, then iArr[7] = 1, and a switch on
            // iArr[status.ordinal()] takes case 1 for that status.
            iArr[InspectionW.LocalStatus.NOT_PRESENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionW.LocalStatus.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionW.LocalStatus.NEEDS_PHOTOS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionW.LocalStatus.READY_FOR_UPLOAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionW.LocalStatus.UPLOADED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionW.LocalStatus.FOLLOW_UP_NEEDED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionW.LocalStatus.CANNOT_UPLOAD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionW.LocalStatus.UPDATE_ON_WEB.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galsabex$android$model$activerecord$InspectionW$LocalStatus = iArr;
    }
}
