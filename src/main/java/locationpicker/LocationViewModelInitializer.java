/*
 * Lazily fetches the fragment-scoped PickerViewModel through a ViewModelProvider built with the
 * fragment's factory. The provider returns the existing instance after recreation and calls the
 * factory only the first time.
 */
package locationpicker;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationViewModelInitializer extends Lambda implements Function0 {
    final LocationPickerFragment fragment;

    LocationViewModelInitializer(LocationPickerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final PickerViewModel invoke() {
        return (PickerViewModel) new ViewModelProvider(
                fragment,
                LocationPickerFragment.getFactory(fragment)
        ).get(PickerViewModel.class);
    }
}
