/*
 * Holds one CameraState lookup table, filled once when the class loads, that turns a state's
 * ordinal into a case number from 1 for UNINITIALIZED to 8 for ERROR. The numbers match the
 * CameraState table in CameraModeSwitchMaps. A state missing at run time keeps slot 0 because its
 * NoSuchFieldError is ignored.
 */
package app.camera;

public final class CameraStateSwitchMap {
    public static final int[] $SwitchMap$app$camera$CameraState;

    static {
        int[] iArr = new int[CameraState.values().length];
        try {
            iArr[CameraState.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CameraState.INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[CameraState.FOCUSING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[CameraState.CAPTURING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[CameraState.PROCESSING.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[CameraState.RESETTING.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[CameraState.READY.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[CameraState.ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$app$camera$CameraState = iArr;
    }
}
