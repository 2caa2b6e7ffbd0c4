package app.camera;

import android.app.Activity;

import i6.v_2;
import app.callbacks.l_2;
import app.collections.n_2;
import app.collections.o_2;

final class FinishOnFalse extends o_2 implements l_2 {
    final InspectionFragment viewModel;

    FinishOnFalse(InspectionFragment $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    public final void onFinishRequested(Boolean p1) {
        Activity activity;
        // Only an explicit FALSE finishes; null and TRUE are ignored.
        if (n_2.b(p1, Boolean.FALSE)) {
            activity = this.viewModel.X1();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public Object h(Object obj) {
        onFinishRequested((Boolean) obj);
        return v_2.a;
    }
}
