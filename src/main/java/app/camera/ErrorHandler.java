package app.camera;

import i6.v_2;
import app.callbacks.l_2;
import app.collections.n_2;
import app.collections.o_2;

final class ErrorHandler extends o_2 implements l_2 {
    final InspectionFragment viewModel;

    ErrorHandler(InspectionFragment $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    /**
     * Passes camera errors to the fragment; the argument must not be null.
     */
    public final void onError(Exception p1) {
        n_2.e(p1, "it");
        InspectionFragment.onError(this.viewModel, p1);
    }

    @Override
    public Object h(Object obj) {
        onError((Exception) obj);
        return v_2.a;
    }
}
