/*
 * Holds a snapshot of title segments, copied on construction. It matches another list only when
 * both hold equal segments in the same order.
 */
package app.form.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Title {
    private final List segments;

    public Title(List title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.segments = CollectionsKt.toList(title);
    }

    public final boolean matchesTitle(List otherTitle) {
        Intrinsics.checkNotNullParameter(otherTitle, "otherTitle");
        return Intrinsics.areEqual(this.segments, otherTitle);
    }

    public final List getTitle() {
        return this.segments;
    }
}
