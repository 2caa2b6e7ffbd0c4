/*
 * Implements UploadRecordDao on an active-record connection. Inserts bind the entity to the
 * connection's database before saving, and reads go through findAll or a Query over the entity
 * class.
 */
package com.galsabex.android.model.activerecord;

import database.dao.UploadRecordDao;

import java.util.List;
import java.util.Objects;

import org.kroz.activerecord.ActiveRecordBase;
import org.kroz.activerecord.Database;

public final class InspectionUploadRecordDaoActiveRecord extends UploadRecordDao {
    private final ActiveRecordBase activeRecordConnection;

    public InspectionUploadRecordDaoActiveRecord(ActiveRecordBase activeRecordConnection) {
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public long insert(InspectionUploadRecordEntity inspectionUploadRecordEntity) {
        Database database = this.activeRecordConnection.getDatabase();
        // Throws NullPointerException before anything is saved when the connection has no
        // database.
        Objects.requireNonNull(database);
        inspectionUploadRecordEntity.setDatabase(database);
        inspectionUploadRecordEntity.save();
        return inspectionUploadRecordEntity.getID();
    }

    @Override
    public List<InspectionUploadRecordEntity> getAll() {
        List<InspectionUploadRecordEntity> entities = this.activeRecordConnection.findAll(InspectionUploadRecordEntity.class);
        return entities;
    }

    @Override
    public List<InspectionUploadRecordEntity> getByStatus(int inspectorUserId) {
        // Returns only rows whose INSPECTOR_USER_ID equals the given id; the mask 4 makes whereInt
        // use "=".
        Query query = Query.whereInt$default(new Query(this.activeRecordConnection, InspectionUploadRecordEntity.class), "INSPECTOR_USER_ID", inspectorUserId, null, 4, null);
        return query.getResults();
    }
}
