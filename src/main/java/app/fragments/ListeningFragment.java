package app.fragments;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ListeningFragment extends ViewFragment implements ListenerCollector {
    /**
     * Insertion-ordered and duplicate-free, so listeners are notified in registration order, once
     * each.
     */
    private final Set listeners = new LinkedHashSet();

    public Set getListeners() {
        // Callers receive the result of CollectionsKt.toSet, not the backing set itself.
        return CollectionsKt.toSet(listeners);
    }

    @Override
    public void register(Object listener) {
        listeners.add(listener);
    }
}
