/*
 * DAO for referenced-image rows over an a_2 connection. getByInspection runs a Query matching
 * INSPECTION_ID. insert attaches the row to the connection's j() value, calls t() then s(), and
 * returns the row's l().
 */
package com.galsabex.android.model.activerecord;

import java.util.List;

import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

import kotlin.jvm.internal.Intrinsics;

import database.dao.ReferencedImageDao;

public final class InspectionReferencedImageIdDaoActiveRecord extends ReferencedImageDao {
    private final a_2 activeRecordConnection;

    public InspectionReferencedImageIdDaoActiveRecord(a_2 activeRecordConnection) {
        super();
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public List getByInspection(long inspectionId) {
        Query query = new Query(this.activeRecordConnection, InspectionReferencedImageId.class);
        // Mask 4 leaves the third parameter of whereLong at its default.
        Query.whereLong$default(query, "INSPECTION_ID", inspectionId, null, 4, null);
        return query.getResults();
    }

    @Override
    public long insert(InspectionReferencedImageId inspectionReferencedImageId_) {
        Intrinsics.checkNotNullParameter(inspectionReferencedImageId_, "inspectionReferencedImageId_");
        d_2 connection = this.activeRecordConnection.j();
        // Throws if the connection's j() is null, before the row is touched.
        Intrinsics.checkNotNull(connection);
        inspectionReferencedImageId_.t(connection);
        inspectionReferencedImageId_.s();
        return inspectionReferencedImageId_.l();
    }
}
