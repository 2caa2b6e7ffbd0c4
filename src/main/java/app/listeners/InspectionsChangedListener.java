package app.listeners;

/**
 * Told when the inspections it shows may have changed.
 */
public interface InspectionsChangedListener {
    void onInspectionsChanged();
}
