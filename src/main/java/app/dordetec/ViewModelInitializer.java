package app.dordetec;

import androidx.lifecycle.y1_2;

import app.callbacks.Function0;
import app.collections.Lambda;

final class ViewModelInitializer extends Lambda implements Function0 {
    final MileageInputFragment fragment;

    ViewModelInitializer(MileageInputFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final MileageViewModel invoke() {
        // Scoped to this fragment, so the same model instance survives configuration changes for
        // the fragment's lifetime.
        return (MileageViewModel) new y1_2(fragment).a(MileageViewModel.class);
    }
}
