/*
 * Lazy initializer for the fragment's view model: ViewModelProvider scoped to the fragment returns
 * that fragment's existing MileageViewModel or creates one, so it survives configuration changes.
 */
package app.mileage;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MileageRecordsViewModelInit extends Lambda implements Function0 {

    final MileageRecordsFragment fragment;

    MileageRecordsViewModelInit(MileageRecordsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final MileageViewModel invoke() {
        return (MileageViewModel)new ViewModelProvider(fragment).get(MileageViewModel.class);
    }
}
