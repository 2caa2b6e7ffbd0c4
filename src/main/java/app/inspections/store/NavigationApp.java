/*
 * Enumerates the navigation app options, including the system default one.
 */
package app.inspections.store;

public enum NavigationApp {
    Google,
    WAZE,
    SystemDefault
}
