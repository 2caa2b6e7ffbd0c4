package app.lifecycle;

/**
 * Callback through which a LifecycleHost subclass hands over the delegate it created.
 */
public interface StateDispatcher {
    void dispatch(LifecycleDelegate lifecycleDelegate);
}
