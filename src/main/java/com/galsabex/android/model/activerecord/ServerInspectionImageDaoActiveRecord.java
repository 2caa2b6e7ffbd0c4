/*
 * Implements the server image DAO over an active-record connection. It queries
 * ServerInspectionImage rows by inspection id, optionally also by label id, deletes rows directly,
 * and inserts new rows after attaching the connection's database.
 */
package com.galsabex.android.model.activerecord;

import java.util.List;

import org.kroz.activerecord.ActiveRecordBase;
import org.kroz.activerecord.Database;

import kotlin.jvm.internal.Intrinsics;

import database.dao.ServerImageDao;

public final class ServerInspectionImageDaoActiveRecord extends ServerImageDao {
    private final ActiveRecordBase activeRecordConnection;

    public ServerInspectionImageDaoActiveRecord(ActiveRecordBase activeRecordConnection) {
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public void delete(ServerInspectionImage serverInspectionImage) {
        Intrinsics.checkNotNullParameter(serverInspectionImage, "serverInspectionImage");
        serverInspectionImage.delete();
    }

    @Override
    public List getByInspectionAndType(long inspectionId, int imageLabelId) {
        Query query = new Query(activeRecordConnection, ServerInspectionImage.class);
        Query.whereLong$default(query, "INSPECTION_ID", inspectionId, null, 4, null);
        query.where(("IMAGE_LABEL_ID = " + imageLabelId));
        return query.getResults();
    }

    @Override
    public List getByInspection(long inspectionId) {
        Query query = new Query(activeRecordConnection, ServerInspectionImage.class);
        Query.whereLong$default(query, "INSPECTION_ID", inspectionId, null, 4, null);
        return query.getResults();
    }

    /**
     * Attaches the connection's database before saving so the new row can persist, and fails if
     * the connection has none. Returns the id that save assigned.
     */
    @Override
    public long insert(ServerInspectionImage serverInspectionImage_) {
        Intrinsics.checkNotNullParameter(serverInspectionImage_, "serverInspectionImage_");
        Database database = activeRecordConnection.getDatabase();
        Intrinsics.checkNotNull(database);
        serverInspectionImage_.setDatabase(database);
        serverInspectionImage_.save();
        return serverInspectionImage_.getID();
    }
}
