/*
 * Adds no members to DataSource; ServerSyncErrorsViewModel implements it.
 */
package app.inspection.ui;

import app.cells.DataSource;

public interface SyncErrorsListModel extends DataSource {
}
