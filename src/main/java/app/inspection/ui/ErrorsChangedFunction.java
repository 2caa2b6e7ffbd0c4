/*
 * Adapts ServerSyncErrorsFragment to the one-argument t6.l_2 interface: each call of h ignores the
 * List it receives, refreshes the fragment's error list and returns Unit.
 */
package app.inspection.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ErrorsChangedFunction extends Lambda implements t6.l_2 {
    final ServerSyncErrorsFragment this$0;

    ErrorsChangedFunction(ServerSyncErrorsFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    public final void onErrorsChanged(List it) {
        ServerSyncErrorsFragment.refreshErrorList(this.this$0);
    }

    @Override
    public Object h(Object p1) {
        this.onErrorsChanged((List) p1);
        return Unit.INSTANCE;
    }
}
