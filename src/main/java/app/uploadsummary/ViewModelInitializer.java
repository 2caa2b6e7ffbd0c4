/*
 * Lazy initializer for the fragment's view model. A ViewModelProvider scoped to the fragment
 * returns the stored UploadSummaryViewModel, or creates one with the no-argument constructor.
 */
package app.uploadsummary;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda implements t6.a_2 {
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
