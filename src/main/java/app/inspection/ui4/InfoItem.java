/*
 * Immutable model for one InfoCell row: its InfoType, its display text and whether the text is
 * selectable. The type must not be null, but the text may be.
 */
package app.inspection.ui4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoItem {
    private final boolean selectable;
    private final String text;
    private final InfoType type;

    public InfoItem(InfoType infoType, String str, boolean selectable) {
        Intrinsics.checkNotNullParameter(infoType, "type");
        this.type = infoType;
        this.text = str;
        this.selectable = selectable;
    }

    public final String getText() {
        return this.text;
    }

    public final InfoType getType() {
        return this.type;
    }

    public final boolean isSelectable() {
        return this.selectable;
    }

    // bit 4 of the mask means "selectable" was omitted and defaults to true
    public InfoItem(InfoType infoType, String str, boolean selectable, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 4 with selectable false still yields true; the other mask bits are
        // ignored.
        this(infoType, str, (defaultsMask & 4) != 0 ? true : selectable);
    }
}
