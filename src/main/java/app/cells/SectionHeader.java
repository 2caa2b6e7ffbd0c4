/*
 * Holds a required header title and an optional subtitle that may be null.
 */
package app.cells;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SectionHeader {

    private final String title;
    private final String subtitle;

    public SectionHeader(String title, String subtitle) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.subtitle = subtitle;
    }

    // default-argument constructor: bit 2 of the mask means the subtitle was omitted
    public SectionHeader(String title, String subtitle, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 2 gives a null subtitle whatever was passed, and a mask of 0 keeps
        // it. Other bits are ignored.
        this(title, (mask & 2) != 0 ? null : subtitle);
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }
}
