/*
 * Turns an inspection record into the error context that holds its inspection id and company id.
 */
package app.sync;

import com.galsabex.android.networking.galsabex.ServerSyncError;

public final class InspectionContextFactory {

    /**
     * Builds an error context from the inspection's id and company id.
     */
    public static final ServerSyncError.Context.Inspection toInspectionContext(InspectionRecord inspection) {
        return buildInspectionContext(inspection);
    }

    private static final ServerSyncError.Context.Inspection buildInspectionContext(InspectionRecord inspection) {
        long inspectionId = inspection.getInspectionId();
        return new ServerSyncError.Context.Inspection(inspectionId, inspection.getCompanyId());
    }
}
