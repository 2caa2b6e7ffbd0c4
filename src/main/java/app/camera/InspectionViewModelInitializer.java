/*
 * Returns the CameraViewModel scoped to the owning InspectionFragment through ViewModelProvider,
 * so later calls on the same fragment return the same instance rather than a new one.
 */
package app.camera;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectionViewModelInitializer extends Lambda implements Function0 {
    final InspectionFragment owner;

    InspectionViewModelInitializer(InspectionFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final CameraViewModel invoke() {
        InspectionFragment fragment = owner;
        return (CameraViewModel) new ViewModelProvider(fragment).get(CameraViewModel.class);
    }
}
