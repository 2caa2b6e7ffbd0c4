/*
 * Builds three lookup tables, for FlashMode, FocusMode and CameraState, each indexed by a
 * constant's ordinal and holding a fixed case number that starts at 1, so other code can branch on
 * these numbers whatever order the enum constants are in. All three arrays are filled once, in the
 * static initializer, when the class is first used. A slot left at 0 marks a constant with no
 * entry. That happens when a named constant is absent at run time: its NoSuchFieldError is
 * swallowed and the remaining entries are still filled.
 */
package app.camera;

public final class CameraModeSwitchMaps {
    public static final int[] $SwitchMap$app$camera$FlashMode;
    public static final int[] $SwitchMap$app$camera$FocusMode;
    public static final int[] $SwitchMap$app$camera$CameraState;

    static {
        // Sizing by values().length gives one slot per constant, so a constant not listed below
        // keeps 0 instead of causing an index error.
        int[] iArr = new int[FlashMode.values().length];
        try {
            iArr[FlashMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[FlashMode.ON.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[FlashMode.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[FlashMode.TORCH.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        // AUTO, ON, OFF and TORCH map to 1 through 4. For example, TORCH reads 4 at whatever
        // ordinal it has.
        $SwitchMap$app$camera$FlashMode = iArr;
        int[] iArr2 = new int[FocusMode.values().length];
        try {
            iArr2[FocusMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[FocusMode.CONTINUOUS.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[FocusMode.EDOF.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[FocusMode.FIXED.ordinal()] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[FocusMode.INFINITY.ordinal()] = 5;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[FocusMode.MACRO.ordinal()] = 6;
        } catch (NoSuchFieldError unused10) {
        }
        // AUTO, CONTINUOUS, EDOF, FIXED, INFINITY and MACRO map to 1 through 6 in that order.
        $SwitchMap$app$camera$FocusMode = iArr2;
        int[] iArr3 = new int[CameraState.values().length];
        try {
            iArr3[CameraState.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr3[CameraState.INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr3[CameraState.FOCUSING.ordinal()] = 3;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr3[CameraState.CAPTURING.ordinal()] = 4;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            iArr3[CameraState.PROCESSING.ordinal()] = 5;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            iArr3[CameraState.RESETTING.ordinal()] = 6;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            iArr3[CameraState.READY.ordinal()] = 7;
        } catch (NoSuchFieldError unused17) {
        }
        try {
            iArr3[CameraState.ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError unused18) {
        }
        // Same numbers, 1 to 8, as the table in CameraStateSwitchMap.
        $SwitchMap$app$camera$CameraState = iArr3;
    }
}
