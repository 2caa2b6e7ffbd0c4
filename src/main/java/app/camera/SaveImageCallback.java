package app.camera;

import androidx.lifecycle.j0_2;

import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import i6.v_2;
import app.callbacks.l_2;
import app.collections.o_2;

final class SaveImageCallback extends o_2 implements l_2 {
    final InspectionImageW image;
    final LorveDexViewModel viewModel;
    final InspectionW inspection;

    SaveImageCallback(InspectionImageW $image, LorveDexViewModel $viewModel, InspectionW $inspection) {
        super(1);
        this.image = $image;
        this.viewModel = $viewModel;
        this.inspection = $inspection;
    }

    /**
     * On success, refreshes the hash and increments the counter, treating null as 0; the warning
     * flag is updated either way.
     */
    public final void onSaved(boolean p1) {
        if (p1) {
            this.image.refreshIntegrityHash();
            j0_2 shutterEnabled = this.viewModel.getShutterEnabled();
            Integer current = (Integer) this.viewModel.getShutterEnabled().e();
            shutterEnabled.j((current == null ? Integer.valueOf(0) : current).intValue() + 1);
        }
        this.viewModel.getWarnings().j(this.inspection.isUnderPhotoLimit());
    }

    @Override
    public Object h(Object obj) {
        onSaved(((Boolean) obj).booleanValue());
        return v_2.a;
    }
}
