/*
 * Implements the verified photo DAO over an active-record connection, with one lookup by
 * inspection id and an insert.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.ActiveRecordBase;
import org.kroz.activerecord.Database;

import kotlin.jvm.internal.Intrinsics;

import database.dao.VerifiedPhotoDao;

public final class VerifiedPhotoDaoActiveRecord extends VerifiedPhotoDao {
    private final ActiveRecordBase activeRecordConnection;

    public VerifiedPhotoDaoActiveRecord(ActiveRecordBase activeRecordConnection) {
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public VerifiedPhoto findByInspection(long inspectionId) {
        Query query = new Query(activeRecordConnection, VerifiedPhoto.class);
        Query.whereLong$default(query, "INSPECTION_ID", inspectionId, null, 4, null);
        return (VerifiedPhoto) query.findFirst();
    }

    @Override
    public long insert(VerifiedPhoto verifiedPhoto) {
        Intrinsics.checkNotNullParameter(verifiedPhoto, "verifiedPhoto");
        Database database = activeRecordConnection.getDatabase();
        Intrinsics.checkNotNull(database);
        verifiedPhoto.setDatabase(database);
        verifiedPhoto.save();
        return verifiedPhoto.getID();
    }
}
