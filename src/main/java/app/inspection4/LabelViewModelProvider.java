package app.inspection4;

import androidx.lifecycle.y1_2;

import app.callbacks.a_2;

import app.collections.o_2;

final class LabelViewModelProvider extends o_2 implements a_2 {
    final LabelSelectionFragment fragment;

    LabelViewModelProvider(LabelSelectionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final InspectionViewModel b() {
        // Each call builds a new y1_2 on the fragment. The fragment wraps this provider with i_2.a
        // and reads the result through viewModel.getValue().
        return (InspectionViewModel) new y1_2(this.fragment).a(InspectionViewModel.class);
    }
}
