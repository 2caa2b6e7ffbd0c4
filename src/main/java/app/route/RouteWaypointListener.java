/*
 * Type that WaypointAdapter takes; it adds nothing to WaypointActions.
 */
package app.route;

public interface RouteWaypointListener extends WaypointActions {
}
