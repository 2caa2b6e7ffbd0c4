/*
 * Keeps only the back-facing cameras of a CameraInfoViewModel's controller, producing a new list
 * each time create runs.
 */
package app.camerainfo;

import java.util.ArrayList;
import java.util.List;

import app.camera.CameraInfoWrapper;

import app.callbacks.Producer;

import kotlin.jvm.internal.Lambda;

final class CameraFilter extends Lambda implements Producer {
    final CameraInfoViewModel viewModel;

    CameraFilter(CameraInfoViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final List create() {
        // The controller is read here, not in the constructor, because the view model builds this
        // object before it assigns its controller.
        Iterable cameras = (Iterable) CameraInfoViewModel.cameraOf(viewModel)
                                        .getLazyCameraList();
        ArrayList result = new ArrayList<>();
        for (Object element : cameras) {
            if (((CameraInfoWrapper) element).isBack()) {
                result.add(element);
            }
        }
        return result;
    }
}
