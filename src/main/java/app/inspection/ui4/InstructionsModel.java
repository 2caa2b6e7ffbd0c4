/*
 * Immutable instructions text plus the highlight flag that InstructionsCell reads. The constructor
 * throws if the text is null, so getText never returns null.
 */
package app.inspection.ui4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InstructionsModel {
    private final boolean highlighted;
    private final String text;

    public InstructionsModel(String str, boolean highlighted) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
        this.highlighted = highlighted;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final String getText() {
        return this.text;
    }

    // bit 2 of the mask means "highlighted" was omitted and defaults to false
    public InstructionsModel(String str, boolean highlighted, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 2 with highlighted true yields false; only that bit is tested.
        this(str, (defaultsMask & 2) != 0 ? false : highlighted);
    }
}
