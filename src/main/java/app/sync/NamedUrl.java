/*
 * Immutable pair of a name and a URL string. Both must be non-null, or the constructor throws.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

public final class NamedUrl {
    private final String name;
    private final String url;

    public NamedUrl(String name, String url) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "URL");
        this.name = name;
        this.url = url;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }
}
