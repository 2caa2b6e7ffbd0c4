/*
 * Fills a table indexed by SyncStep ordinal that numbers seven steps from 1 (AUTHENTICATION) to 7
 * (UPLOAD_ROUTE). Every other step, such as GEOCODING, keeps 0.
 */
package app.inspection.ui;

import sync.SyncStep;

public final class UploadStepMapping {
    public static final int[] $SwitchMap$sync$SyncStep;

    static {
        int[] is = new int[SyncStep.values().length];
        // A constant missing from the loaded SyncStep raises NoSuchFieldError. The catch leaves
        // its slot at 0, and later entries still fill.
        try {
            is[SyncStep.AUTHENTICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.INSPECTION_EVENT_UPLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.INSPECTION_UPLOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.IMAGE_UPLOAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.SIGNATURE_UPLOAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.EVENT_STATUS_SYNC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.UPLOAD_ROUTE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sync$SyncStep = is;
    }
}
