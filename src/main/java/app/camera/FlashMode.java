/*
 * Flash modes, each with a lowercase string key that FlashModeParser.parse maps back to the
 * constant.
 */
package app.camera;

import kotlin.NoWhenBranchMatchedException;

public enum FlashMode {
    AUTO,
    ON,
    OFF,
    RED_EYE,
    TORCH;

    /**
     * Its parse method is the inverse of getKey.
     */
    public static final FlashModeParser Companion = new FlashModeParser(null);

    public final String getKey() {
        switch (this) {
            case AUTO:
                return "auto";
            case ON:
                return "on";
            case OFF:
                return "off";
            case RED_EYE:
                return "red-eye";
            case TORCH:
                return "torch";
            default:
                // Unreachable for the five declared constants.
                throw new NoWhenBranchMatchedException();
        }
    }
}
