/*
 * Queued step with state 1 that calls onCreate on the host's delegate with the Bundle captured
 * when it was queued.
 */
package app.lifecycle;

import android.os.Bundle;

final class SaveStateOp implements LifecycleOp {
    final LifecycleHost host;

    final Bundle bundle;

    SaveStateOp(LifecycleHost lifecycleHost, Bundle bundle) {
        this.host = lifecycleHost;
        this.bundle = bundle;
    }

    @Override
    public final int getState() {
        // 1 is the lowest state, so onDestroy's dropPendingOps(1) removes this op as well.
        return 1;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        LifecycleHost.delegateOf(this.host).onCreate(this.bundle);
    }
}
