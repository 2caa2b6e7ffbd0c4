/*
 * Reverse lookup from a camera focus-mode string to its FocusMode constant, matching exactly the
 * strings FocusMode.getValue produces.
 */
package app.camera;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FocusModeParser {

    public final FocusMode parse(String param) {
        // A null argument throws here, before it can reach the string switch.
        Intrinsics.checkNotNullParameter(param, "param");
        switch (param) {
            case "auto":
                return FocusMode.AUTO;
            case "continuous-picture":
                return FocusMode.CONTINUOUS;
            case "edof":
                return FocusMode.EDOF;
            case "fixed":
                return FocusMode.FIXED;
            case "infinity":
                return FocusMode.INFINITY;
            case "macro":
                return FocusMode.MACRO;
            case "manual":
                return FocusMode.MANUAL;
            default:
                // Unknown strings, including differently cased ones such as "AUTO", yield null, so
                // callers must handle a missing mode.
                return null;
        }
    }

    private FocusModeParser() {
    }

    /**
     * Used to create the Companion instance held by FocusMode; the marker argument is ignored.
     */
    public FocusModeParser(DefaultConstructorMarker marker) {
        this();
    }
}
