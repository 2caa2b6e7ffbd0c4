/*
 * Fills a table indexed by SyncStep ordinal that numbers eleven steps from 1 (AUTHENTICATION) to
 * 11 (GEOCODING) in the order listed. Every other step keeps 0, so ROUTE_DOWNLOAD maps to 4 and
 * INSPECTION_UPLOAD maps to 0.
 */
package app.inspection.ui;

import sync.SyncStep;

public final class SyncStepMapping {
    public static final int[] $SwitchMap$sync$SyncStep;

    static {
        // Sized to the number of SyncStep constants, so every ordinal is a valid index.
        int[] is = new int[SyncStep.values().length];
        // The JVM throws NoSuchFieldError if the loaded SyncStep lacks this constant. Catching it
        // leaves that slot at 0 and lets the remaining entries fill.
        try {
            is[SyncStep.AUTHENTICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.LABEL_DOWNLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.LABEL_GROUPS_DOWNLOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.ROUTE_DOWNLOAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.INSPECTION_LIST_DOWNLOAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.INSPECTION_DOWNLOAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.FORM_DOWNLOAD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.FORM_DATA_DOWNLOAD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.ATTACHMENT_DOWNLOAD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.VERIFIED_PHOTO_DOWNLOAD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStep.GEOCODING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Published only after all entries are written.
        $SwitchMap$sync$SyncStep = is;
    }
}
