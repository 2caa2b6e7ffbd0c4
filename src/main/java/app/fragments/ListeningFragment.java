package app.fragments;

import j6.h_2;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ListeningFragment extends ViewFragment implements ListenerCollector {
    /**
     * Insertion-ordered and duplicate-free, so listeners are notified in registration order, once
     * each.
     */
    private final Set listeners = new LinkedHashSet();

    public Set getListeners() {
        // Callers receive the result of h_2.Y, not the backing set itself.
        return h_2.Y(listeners);
    }

    @Override
    public void register(Object listener) {
        listeners.add(listener);
    }
}
