/*
 * Gets the home view model from a provider scoped to the fragment, so the same instance comes back
 * for as long as the fragment's view model store lives.
 */
package app.home;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HomeViewModelLazy extends Lambda implements Function0 {
    final HomeFragment owner;

    HomeViewModelLazy(HomeFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final HomeViewModel invoke() {
        return (HomeViewModel) new ViewModelProvider(this.owner).get(HomeViewModel.class);
    }
}
