package app.syretix;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Obtains the SyreTixViewModel scoped to the fragment.
//
final class ViewModelLoader extends Lambda implements Function0 {
    /**
     * A ViewModelProvider keyed on the fragment returns the same SyreTixViewModel across
     * configuration changes.
     */
    final SyreTixFragment fragment;

    ViewModelLoader(SyreTixFragment fragment_) {
        super(0);
        this.fragment = fragment_;
    }

    @Override
    public final SyreTixViewModel invoke() {
        return new ViewModelProvider(this.fragment).get(SyreTixViewModel.class);
    }

}
