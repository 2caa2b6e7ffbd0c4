package app.lifecycle;

/**
 * Op with state 4; despite its name it calls onStart.
 */
final class StopOp implements LifecycleOp {
    final LifecycleHost host;

    StopOp(LifecycleHost lifecycleHost) {
        this.host = lifecycleHost;
    }

    @Override
    public final int getState() {
        return 4;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        LifecycleHost.delegateOf(this.host).onStart();
    }
}
