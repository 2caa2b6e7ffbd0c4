/*
 * Activity-side callbacks that the errors fragment looks up from its host.
 */
package app.inspection.ui;

import java.util.Date;
import java.util.List;

public interface SyncErrorsHost {
    boolean shouldShowErrorList();

    void onSyncErrors(Date syncStartDate, List errors);

    void onErrorsAcknowledged();
}
