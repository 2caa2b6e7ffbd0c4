/*
 * Supplies the MigrationViewModel for the fragment's lazy property. It uses the fragment as the
 * ViewModelStoreOwner, so the same instance comes back for as long as the fragment's store lives.
 */
package app.migration;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MigrationViewModelInitializer extends Lambda implements Function0 {

    final MigrationFragment fragment;

    MigrationViewModelInitializer(final MigrationFragment nFragment) {
        super(0);
        fragment = nFragment;
    }

    @Override
    public final MigrationViewModel invoke() {
        final ViewModelProvider viewModelProvider = new ViewModelProvider(fragment);
        return viewModelProvider.get(MigrationViewModel.class);
    }
}
