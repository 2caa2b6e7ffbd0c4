package app.camera;

import app.photo.GpsStatus;
import i6.v_2;
import app.callbacks.l_2;
import app.collections.n_2;
import app.collections.o_2;

final class UpdateHandler extends o_2 implements l_2 {
    final InspectionFragment viewModel;

    UpdateHandler(InspectionFragment $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    /**
     * Pushes the GPS status to the view; a missing view wrapper is reported first.
     */
    public final void onUpdate(GpsStatus p1) {
        LorveDexScreen lorveDexScreen;
        lorveDexScreen = InspectionFragment.getViewWrapper(this.viewModel);
        if (lorveDexScreen == null) {
            n_2.o("viewWrapper");
            lorveDexScreen = null;
        }
        n_2.e(p1, "it");
        lorveDexScreen.setLocationStatus(p1);
    }

    @Override
    public Object h(Object obj) {
        onUpdate((GpsStatus) obj);
        return v_2.a;
    }
}
