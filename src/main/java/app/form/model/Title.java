package app.form.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Holds a copied list of title segments; matching is exact list equality, order included.
 */
public final class Title {
    private final List segments;

    public Title(List title) {
        Intrinsics.f(title, "title");
        this.segments = CollectionsKt.T(title);
    }

    public final boolean matchesTitle(List otherTitle) {
        Intrinsics.f(otherTitle, "otherTitle");
        return Intrinsics.b(this.segments, otherTitle);
    }

    public final List getTitle() {
        return this.segments;
    }
}
