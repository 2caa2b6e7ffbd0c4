/*
 * Zero-argument function that ServerSyncErrorsFragment passes to LazyKt.lazy; on first use it
 * fetches the fragment-scoped ServerSyncErrorsViewModel, so the same instance survives
 * configuration changes.
 */
package app.inspection.ui;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;

final class SyncErrorsViewModelProvider extends Lambda implements t6.a_2 {
    final ServerSyncErrorsFragment this$0;

    SyncErrorsViewModelProvider(ServerSyncErrorsFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    @Override
    public final ServerSyncErrorsViewModel b() {
        return (ServerSyncErrorsViewModel)(new ViewModelProvider(this.this$0)).get(ServerSyncErrorsViewModel.class);
    }

}
