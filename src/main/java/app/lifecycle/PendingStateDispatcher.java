/*
 * Installs a delegate into its LifecycleHost, replays the queued ops in order, then empties the
 * queue and drops the saved Bundle.
 */
package app.lifecycle;

import java.util.Iterator;

final class PendingStateDispatcher implements StateDispatcher {
    final LifecycleHost host;

    PendingStateDispatcher(LifecycleHost lifecycleHost) {
        this.host = lifecycleHost;
    }

    @Override
    public final void dispatch(LifecycleDelegate delegate) {
        // Set first because each op reads the delegate from the host, not from its argument.
        LifecycleHost.setDelegate(this.host, delegate);
        Iterator iterator = LifecycleHost.pendingOpsOf(this.host).iterator();
        while (iterator.hasNext()) {
            ((LifecycleOp) iterator.next()).run(LifecycleHost.delegateOf(this.host));
        }
        // Clearing afterwards keeps a later dispatch from replaying these ops again.
        LifecycleHost.pendingOpsOf(this.host).clear();
        LifecycleHost.clearSavedState(this.host, null);
    }
}
