package app.inspection.ui;

import java.util.List;

/**
 * One-argument function that ignores the new list and redraws the error list.
 */
final class ErrorsChangedFunction extends u6.o_2 implements t6.l_2 {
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
        // Returns the shared unit value, as a one-argument function must.
        return i6.v_2.a;
    }
}
