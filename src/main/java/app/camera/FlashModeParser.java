/*
 * Converts a flash key string back into its FlashMode. Instances are built through the marker
 * constructor, as FlashMode.Companion is.
 */
package app.camera;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashModeParser {
    private FlashModeParser() {
    }

    public FlashModeParser(DefaultConstructorMarker marker) {
        this();
    }

    public final FlashMode parse(String value) {
        if (value != null) {
            // Matching is exact and case-sensitive: "on" gives ON, but "ON", null or any unknown
            // key gives null.
            switch (value) {
                case "on":
                    return FlashMode.ON;
                case "off":
                    return FlashMode.OFF;
                case "auto":
                    return FlashMode.AUTO;
                case "torch":
                    return FlashMode.TORCH;
                case "red-eye":
                    return FlashMode.RED_EYE;
            }
        }
        return null;
    }
}
