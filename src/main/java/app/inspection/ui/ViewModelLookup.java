/*
 * Deferred provider of the UploadViewModel for its UploadFragment. The ViewModelProvider is scoped
 * to that fragment, so repeated calls return the same instance while the fragment's store lives.
 */
package app.inspection.ui;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelLookup extends Lambda implements Function0 {
    final UploadFragment owner;

    ViewModelLookup(UploadFragment uploadFragment) {
        super(0);
        this.owner = uploadFragment;
    }

    @Override
    public final UploadViewModel invoke() {
        return (UploadViewModel) new ViewModelProvider(this.owner).get(UploadViewModel.class);
    }
}
