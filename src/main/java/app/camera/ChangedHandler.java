package app.camera;

import i6.v_2;
import app.callbacks.l_2;
import app.collections.n_2;
import app.collections.o_2;

final class ChangedHandler extends o_2 implements l_2 {
    final InspectionFragment viewModel;

    ChangedHandler(InspectionFragment $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    /**
     * The flag value is ignored; the warning is recomputed from the aspect mode, orientation
     * mismatch and torch state.
     */
    public final void onChanged(Boolean p1) {
        LorveDexScreen lorveDexScreen;
        lorveDexScreen = InspectionFragment.getViewWrapper(this.viewModel);
        if (lorveDexScreen == null) {
            n_2.o("viewWrapper");
            lorveDexScreen = null;
        }
        lorveDexScreen.showOrientationWarning(InspectionFragment.getModel(this.viewModel).getAspectMode(), InspectionFragment.getModel(this.viewModel).isOrientationMismatch(), InspectionFragment.getModel(this.viewModel).isTorchActive());
    }

    @Override
    public Object h(Object obj) {
        onChanged((Boolean) obj);
        return v_2.a;
    }
}
