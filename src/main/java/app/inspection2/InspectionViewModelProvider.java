/*
 * Zero-argument function behind the fragment's lazy viewModel: it asks a ViewModelProvider scoped
 * to the fragment for InspectionListViewModel, which returns the existing instance or creates one.
 */
package app.inspection2;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectionViewModelProvider extends Lambda implements Function0 {
    final InspectionFragment fragment;

    InspectionViewModelProvider(InspectionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final InspectionListViewModel invoke() {
        return (InspectionListViewModel) new ViewModelProvider(this.fragment).get(InspectionListViewModel.class);
    }
}
