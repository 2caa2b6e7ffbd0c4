/*
 * An empty holder; the marker-taking constructor only delegates to the private one.
 */
package app.media.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CaptureSelectionCompanion {

    private CaptureSelectionCompanion() {
    }

    public CaptureSelectionCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
