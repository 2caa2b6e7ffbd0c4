/*
 * Implements the signature DAO over an active-record connection. Every query starts from the
 * inspection_id filter. count and getHistory add is_uploaded = 0, so both cover only signatures
 * not yet uploaded, while the other lookups ignore upload state.
 */
package com.galsabex.android.model.activerecord;

import java.util.List;

import org.kroz.activerecord.ActiveRecordBase;
import org.kroz.activerecord.Database;

import kotlin.jvm.internal.Intrinsics;

import database.dao.SignatureDao;

public final class SignatureDaoActiveRecord extends SignatureDao {
    private final ActiveRecordBase activeRecordConnection;

    public SignatureDaoActiveRecord(ActiveRecordBase activeRecordConnection) {
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    /**
     * Matches inspection_id against the decimal string of the id.
     */
    private final Query queryByInspectionId(long inspectionId) {
        Query query = new Query(this.activeRecordConnection, Signature.class);
        Query.whereString$default(query, "inspection_id", String.valueOf(inspectionId), null, 4, null);
        return query;
    }

    private final Query queryPendingUpload(long inspectionId) {
        Query query = queryByInspectionId(inspectionId);
        query.where("is_uploaded = 0");
        return query;
    }

    @Override
    public int count(long inspectionId) {
        return queryPendingUpload(inspectionId).count2();
    }

    @Override
    public Signature getByInspectionAndRole(long inspectionId, String inputName) {
        Intrinsics.checkNotNullParameter(inputName, "inputName");
        Query query = queryByInspectionId(inspectionId);
        Query.whereString$default(query, "input_name", inputName, null, 4, null);
        return (Signature) query.findFirst();
    }

    @Override
    public List getByInspection(long inspectionId) {
        return queryByInspectionId(inspectionId).getResults();
    }

    @Override
    public List getHistory(long inspectionId) {
        return queryPendingUpload(inspectionId).getResults();
    }

    /**
     * Attaches the connection's database before saving, failing if there is none, and returns the
     * id that save assigned.
     */
    @Override
    public long insert(Signature signature) {
        Intrinsics.checkNotNullParameter(signature, "signature");
        Database database = this.activeRecordConnection.getDatabase();
        Intrinsics.checkNotNull(database);
        signature.setDatabase(database);
        signature.save();
        return signature.getID();
    }
}
