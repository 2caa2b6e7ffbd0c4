package app.lifecycle;

/**
 * Op with state 5, the highest, so it sits last in the queue; despite its name it calls onResume.
 */
final class DestroyOp implements LifecycleOp {
    final LifecycleHost host;

    DestroyOp(LifecycleHost lifecycleHost) {
        this.host = lifecycleHost;
    }

    @Override
    public final int getState() {
        return 5;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        LifecycleHost.delegateOf(this.host).onResume();
    }
}
