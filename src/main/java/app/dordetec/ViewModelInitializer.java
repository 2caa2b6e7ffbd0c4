/*
 * Backs the fragment's view model lazy: a ViewModelProvider scoped to the fragment returns the
 * existing MileageViewModel when the fragment's store already holds one, so model state survives
 * recreation.
 */
package app.dordetec;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda implements Function0 {
    final MileageInputFragment fragment;

    ViewModelInitializer(MileageInputFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final MileageViewModel invoke() {
        return (MileageViewModel) new ViewModelProvider(fragment).get(MileageViewModel.class);
    }
}
