package app.inspection.ui;

import androidx.lifecycle.y1_2;

/**
 * Builds the view model scoped to the fragment, so it outlives configuration changes.
 */
final class SyncErrorsViewModelProvider extends u6.o_2 implements t6.a_2 {
    final ServerSyncErrorsFragment this$0;

    SyncErrorsViewModelProvider(ServerSyncErrorsFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    @Override
    public final ServerSyncErrorsViewModel b() {
        return (ServerSyncErrorsViewModel)(new y1_2(this.this$0)).a(ServerSyncErrorsViewModel.class);
    }

}
