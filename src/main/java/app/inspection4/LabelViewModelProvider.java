package app.inspection4;

import androidx.lifecycle.ViewModelProvider;

import t6.a_2;

import kotlin.jvm.internal.Lambda;

final class LabelViewModelProvider extends Lambda implements a_2 {
    final LabelSelectionFragment fragment;

    LabelViewModelProvider(LabelSelectionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final InspectionViewModel b() {
        // Each call builds a new ViewModelProvider on the fragment. The fragment wraps this provider with i_2.a
        // and reads the result through viewModel.getValue().
        return (InspectionViewModel) new ViewModelProvider(this.fragment).get(InspectionViewModel.class);
    }
}
