package app.sync;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import java.util.Date;

public final class InspectionContextFactory {

    /**
     * Builds an error context from the inspection's timestamp and sequence.
     */
    public static final ServerSyncError.Context.Inspection toInspectionContext(Inspection3 inspection) {
        return buildInspectionContext(inspection);
    }

    private static final ServerSyncError.Context.Inspection buildInspectionContext(Inspection3 inspection) {
        Date timestamp = inspection.getTimestamp();
        return new ServerSyncError.Context.Inspection(timestamp, inspection.getSequence());
    }
}
