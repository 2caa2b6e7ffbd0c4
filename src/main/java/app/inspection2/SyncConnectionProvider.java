/*
 * Adds nothing to InspectionSelectionListener2; the adapter hands it to each inspection cell.
 */
package app.inspection2;

public interface SyncConnectionProvider extends InspectionSelectionListener2 {
}
