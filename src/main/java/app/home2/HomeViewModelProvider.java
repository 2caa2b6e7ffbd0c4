package app.home2;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies HomeFragment's lazy view model from a ViewModelProvider scoped to the fragment. The
 * same HomeViewModel is returned while the fragment's store lives, and the factory is asked to
 * create it only the first time.
 */
final class HomeViewModelProvider extends Lambda implements Producer {

    final HomeFragment fragment;

    HomeViewModelProvider(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final HomeViewModel create() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.fragment,
                HomeFragment.viewModelFactoryOf(this.fragment));
        return (HomeViewModel) viewModelProvider.get(HomeViewModel.class);
    }
}
