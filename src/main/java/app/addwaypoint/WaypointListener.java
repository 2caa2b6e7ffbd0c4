/*
 * Callbacks that the fragment implements to receive the user's actions on the location input view.
 */
package app.addwaypoint;

import org.jetbrains.annotations.NotNull;

public interface WaypointListener {
    void onConfirmSelection();

    void onGeocodeRequested();

    void onRefreshRequested();

    void onTypeSelected(@NotNull TypeSelectorItem typeSelectorItem);
}
