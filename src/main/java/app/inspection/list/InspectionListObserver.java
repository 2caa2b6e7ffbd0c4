package app.inspection.list;

/**
 * Adds nothing; it only names the item callback role.
 */
public interface InspectionListObserver extends InspectionItemCallback {
}
