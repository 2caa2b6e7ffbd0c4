/*
 * Supplies the LocationViewModel for LocationFragment's lazy field by asking a ViewModelProvider
 * scoped to that fragment, which returns the same instance for as long as the fragment's store
 * lives.
 */
package app.inspection.infotab;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda implements Function0 {
    final LocationFragment fragment;

    ViewModelInitializer(LocationFragment locationFragment) {
        super(0);
        this.fragment = locationFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final LocationViewModel invoke() {
        return (LocationViewModel) new ViewModelProvider(this.fragment).get(LocationViewModel.class);
    }
}
