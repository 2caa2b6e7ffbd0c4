package app.uploadsummary;

import androidx.lifecycle.ViewModelProvider;

/**
 * Lazily gets the view model scoped to the fragment, so it survives configuration changes.
 */
final class ViewModelInitializer extends u6.o_2 implements t6.a_2 {
    final UploadSummaryFragment fragment;

    ViewModelInitializer(UploadSummaryFragment uploadSummaryFragment) {
        super(0);
        this.fragment = uploadSummaryFragment;
    }

    @Override
    public final UploadSummaryViewModel b() {
        return (UploadSummaryViewModel)new ViewModelProvider(this.fragment).get(UploadSummaryViewModel.class);
    }
}
