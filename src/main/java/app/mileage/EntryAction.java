/*
 * Tag carried by the add-entry button model to identify its action.
 */
package app.mileage;

public enum EntryAction {
    ADD_ENTRY
}
