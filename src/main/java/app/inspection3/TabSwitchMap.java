/*
 * Builds at class load two ordinal-to-case tables: one for InspectionTab and one for
 * DownloadState, each numbered 1 to 5 in the order listed. Both fields are set in the same static
 * block, so the first access to either field fills both tables and loads both enums.
 */
package app.inspection3;

import app.media.viewmodel.DownloadState;

// Maps enum ordinals to switch case numbers.
public final class TabSwitchMap {
    public static final int[] $SwitchMap$app$inspection3$InspectionTab;
    public static final int[] $SwitchMap$app$media$viewmodel$DownloadState;

    static {
        // The array is sized from the enum, so a tab missing from this list keeps 0 and no case
        // matches it.
        int[] iArr = new int[InspectionTab.values().length];
        try {
            // INFO has ordinal 0, so iArr[0] = 1. ASPEN, at ordinal 4, gets 5, so for tabs the
            // case number is the ordinal plus one.
            iArr[InspectionTab.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionTab.EVENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionTab.FORM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionTab.IMAGES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InspectionTab.ASPEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$inspection3$InspectionTab = iArr;
        // A second table, filled the same way, for DownloadState.
        int[] statusArr = new int[DownloadState.values().length];
        try {
            // AUTHENTICATING is case 1, DOWNLOADING 2, COMPLETED 3, ERROR 4 and CANCELLED 5,
            // whatever their ordinals in DownloadState.
            statusArr[DownloadState.AUTHENTICATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusArr[DownloadState.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusArr[DownloadState.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusArr[DownloadState.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusArr[DownloadState.CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$media$viewmodel$DownloadState = statusArr;
    }
}
