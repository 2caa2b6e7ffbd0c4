/*
 * Focus modes, each mapped by getValue to the parameter string the android.hardware.Camera API
 * uses, while FocusModeParser, exposed as Companion, maps those strings back. Both switches must
 * stay in step when a mode is added or renamed.
 */
package app.camera;

import kotlin.NoWhenBranchMatchedException;

public enum FocusMode {

    AUTO, CONTINUOUS, EDOF, FIXED, INFINITY, MACRO, MANUAL;

    public static final FocusModeParser Companion = new FocusModeParser(null);

    /**
     * CONTINUOUS maps to "continuous-picture"; every other value is just the lowercased constant
     * name.
     */
    public final String getValue() {
        String value;
        switch (this) {
            case AUTO:
                value = "auto";
                break;
            case CONTINUOUS:
                value = "continuous-picture";
                break;
            case EDOF:
                value = "edof";
                break;
            case FIXED:
                value = "fixed";
                break;
            case INFINITY:
                value = "infinity";
                break;
            case MACRO:
                value = "macro";
                break;
            case MANUAL:
                value = "manual";
                break;
            default:
                // Unreachable for the seven current constants.
                throw new NoWhenBranchMatchedException();
        }
        return value;
    }
}
