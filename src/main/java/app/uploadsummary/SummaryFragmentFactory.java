package app.uploadsummary;

/**
 * Creates upload summary fragments.
 */
public final class SummaryFragmentFactory {
    private SummaryFragmentFactory() {
    }

    public SummaryFragmentFactory(u6.i_2 marker) {
        this();
    }

    public final UploadSummaryFragment newFragment() {
        return new UploadSummaryFragment();
    }
}
