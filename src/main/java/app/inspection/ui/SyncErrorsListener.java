/*
 * Two callbacks: one when a sync finishes, one for its errors.
 */
package app.inspection.ui;

import java.util.Date;
import java.util.List;

public interface SyncErrorsListener {
    void onSyncFinished();

    void onSyncErrorsReceived(Date syncStartDate, List errors);
}
