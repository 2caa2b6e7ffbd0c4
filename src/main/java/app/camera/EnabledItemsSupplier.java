/*
 * On each invocation, builds a new list of the camera controller's cameras whose info reports
 * isBack, keeping their original order. The list is rebuilt on every call, not cached.
 */
package app.camera;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class EnabledItemsSupplier extends Lambda implements Function0 {

    final CameraViewModel viewModel;

    EnabledItemsSupplier(CameraViewModel cameraViewModel) {
        super(0);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final List invoke() {

        Iterable cameras = (Iterable) CameraViewModel.getCameraController(this.viewModel).getLazyCameraList();
        Collection destination = new ArrayList<>();
        Iterator it = cameras.iterator();

        while (true) {
            if (!it.hasNext()) {
                return (List) destination;
            }

            Object item = it.next();
            // Every element is cast to CameraInfoWrapper, so any other element type in the camera
            // list throws ClassCastException.
            boolean isBack = ((CameraInfoWrapper) item).isBack();
            if (isBack) {
                destination.add(item);
            }
        }
    }
}
