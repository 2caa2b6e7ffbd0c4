/*
 * Adds nothing to InspectionSelectionListener; the adapter hands it to holders as selection
 * callbacks.
 */
package app.inspection.list;

public interface InspectionListDelegate extends InspectionSelectionListener {
}
