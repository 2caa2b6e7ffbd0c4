/*
 * One-argument lambda run with a save result: on success it refreshes the image's integrity hash
 * and increments the count held in the view model's getShutterEnabled LiveData, and in every case
 * it posts the inspection's under-limit flag to getWarnings.
 */
package app.camera;

import androidx.lifecycle.MutableLiveData;

import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Lambda;

final class SaveImageCallback extends Lambda implements l_2 {
    final InspectionImageW image;
    final CameraViewModel viewModel;
    final InspectionW inspection;

    SaveImageCallback(InspectionImageW $image, CameraViewModel $viewModel, InspectionW $inspection) {
        super(1);
        this.image = $image;
        this.viewModel = $viewModel;
        this.inspection = $inspection;
    }

    public final void onSaved(boolean p1) {
        if (p1) {
            this.image.refreshIntegrityHash();
            MutableLiveData shutterEnabled = this.viewModel.getShutterEnabled();
            // A missing value counts as 0, so the first successful save posts 1.
            Integer current = (Integer) this.viewModel.getShutterEnabled().getValue();
            shutterEnabled.postValue((current == null ? Integer.valueOf(0) : current).intValue() + 1);
        }
        // This runs on failure too, so the warning state is refreshed after every save attempt.
        this.viewModel.getWarnings().postValue(this.inspection.isUnderPhotoLimit());
    }

    @Override
    public Object h(Object obj) {
        onSaved(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
