/*
 * Creates or fetches the fragment's InspectionViewModel through ViewModelProvider; as the
 * fragment's lazy initializer it runs at most once per fragment instance.
 */
package app.inspection.ui2;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda implements Function0 {
    final InspectionFragment fragment;

    ViewModelInitializer(InspectionFragment inspectionFragment) {
        super(0);
        this.fragment = inspectionFragment;
    }

    @Override
    public final InspectionViewModel invoke() {
        return (InspectionViewModel) new ViewModelProvider(this.fragment).get(InspectionViewModel.class);
    }
}
