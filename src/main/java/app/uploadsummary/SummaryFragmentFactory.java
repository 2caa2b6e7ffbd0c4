/*
 * Factory exposed as UploadSummaryFragment.FACTORY. newFragment returns a fresh fragment with no
 * arguments on each call.
 */
package app.uploadsummary;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SummaryFragmentFactory {
    private SummaryFragmentFactory() {
    }

    public SummaryFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final UploadSummaryFragment newFragment() {
        return new UploadSummaryFragment();
    }
}
