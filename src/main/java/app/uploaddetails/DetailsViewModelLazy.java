/*
 * Resolves, on the first read of the fragment's lazy view model, the DetailsViewModel scoped to
 * that fragment. ViewModelProvider returns the existing instance from the fragment's store and
 * creates one only when none is there.
 */
package app.uploaddetails;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DetailsViewModelLazy extends Lambda implements Function0 {
    final UploadRecordDetailsFragment fragment;

    DetailsViewModelLazy(final UploadRecordDetailsFragment uploadRecordDetailsFragment) {
        super(0);
        this.fragment = uploadRecordDetailsFragment;
    }

    @Override
    public final DetailsViewModel invoke() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment);
        return viewModelProvider.get(DetailsViewModel.class);
    }
}
