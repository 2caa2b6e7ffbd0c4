/*
 * Creates new DownloadFragment instances. The public constructor ignores its marker argument, and
 * DownloadFragment.Companion builds it with null.
 */
package app.inspection.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadFragmentFactory {
    private DownloadFragmentFactory() {
    }

    public DownloadFragmentFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public final DownloadFragment create() {
        return new DownloadFragment();
    }
}
