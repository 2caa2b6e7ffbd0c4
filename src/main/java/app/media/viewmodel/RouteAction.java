/*
 * The route operation in progress, posted to RouteViewModel's actionState until cleared.
 */
package app.media.viewmodel;

public enum RouteAction {

    SAVE,
    DELETE,
    OPTIMIZE
}
