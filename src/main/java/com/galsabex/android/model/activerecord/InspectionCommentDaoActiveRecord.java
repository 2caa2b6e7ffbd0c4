/*
 * Implements InspectionCommentDao over an a_2 connection. Reads select InspectionComment rows by
 * inspection id, and inserts hand each comment the connection's d_2 before calling the comment's
 * own methods.
 */
package com.galsabex.android.model.activerecord;

import database.dao.InspectionCommentDao;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

public final class InspectionCommentDaoActiveRecord extends InspectionCommentDao {
    private final a_2 activeRecordConnection;

    public InspectionCommentDaoActiveRecord(final a_2 activeRecordConnection) {
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public List<InspectionComment> getByInspection(final long inspectionId) {
        // Selects InspectionComment rows whose INSPECTION_ID column equals the given id.
        final Query query = new Query(this.activeRecordConnection, InspectionComment.class);
        Query.whereLong$default(query, "INSPECTION_ID", inspectionId, null, 4, null);
        return query.getResults();
    }

    @Override
    public long insert(final InspectionComment inspectionComment) {
        Intrinsics.checkNotNullParameter(inspectionComment, "inspectionComment");
        // j() must return a non-null d_2, or checkNotNull throws before anything is written. The
        // comment receives it through t, then s and l are called in that order, and the value of l
        // is returned as the insert result.
        final d_2 db = this.activeRecordConnection.j();
        Intrinsics.checkNotNull(db);
        inspectionComment.t(db);
        inspectionComment.s();
        return inspectionComment.l();
    }
}
