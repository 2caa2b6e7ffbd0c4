/*
 * Implements InspectionImageDao over one connection object. Most methods build a Query filtered on
 * an inspection id and narrow it with raw SQL where clauses for counts and lists. The inspection
 * filter compares inspection_id against the id as text, and pending means the UPLOADED column is
 * 0.
 */
package com.galsabex.android.model.activerecord;

import database.dao.InspectionImageDao;
import kotlin.jvm.internal.Intrinsics;
import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

import java.util.List;

public final class InspectionImageDaoActiveRecord extends InspectionImageDao {
    private final a_2 activeRecordConnection;

    public InspectionImageDaoActiveRecord(a_2 activeRecordConnection) {
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    /**
     * Base for every per-inspection query in this DAO; the id is passed as a string, so 42 becomes
     * "42".
     */
    private final Query buildInspectionQuery(long inspectionId) {
        Query query = new Query(this.activeRecordConnection, InspectionImage.class);
        Query.whereString$default(query, "inspection_id", String.valueOf(inspectionId), null, 4, null);
        return query;
    }

    private final Query buildNotUploadedQuery(long inspectionId) {
        Query buildInspectionQuery = buildInspectionQuery(inspectionId);
        // Images with any nonzero UPLOADED value are left out of the pending count and list.
        buildInspectionQuery.where("UPLOADED = 0");
        return buildInspectionQuery;
    }

    @Override
    public int countAll(long inspectionId) {
        return buildInspectionQuery(inspectionId).count2();
    }

    @Override
    public int countOtherLabelWithoutText(long inspectionId) {
        Query buildInspectionQuery = buildInspectionQuery(inspectionId);
        // Other text counts as missing when it is an empty string, SQL NULL, or the literal word
        // null stored as text.
        buildInspectionQuery.where("IMAGE_LABEL_ID = 53 AND (OTHER_TEXT = '' OR OTHER_TEXT IS NULL OR OTHER_TEXT='null')");
        return buildInspectionQuery.count2();
    }

    @Override
    public int countUnlabeled(long inspectionId) {
        Query buildInspectionQuery = buildInspectionQuery(inspectionId);
        // Counts an image as unlabeled when its label is NULL or 0, or when it is label 53 with
        // missing text. So every image counted by countOtherLabelWithoutText is also counted here.
        buildInspectionQuery.where("(IMAGE_LABEL_ID IS NULL OR IMAGE_LABEL_ID = 0 OR (IMAGE_LABEL_ID = 53 AND (OTHER_TEXT = '' OR OTHER_TEXT IS NULL OR OTHER_TEXT='null')))");
        return buildInspectionQuery.count2();
    }

    @Override
    public int countPending(long inspectionId) {
        return buildNotUploadedQuery(inspectionId).count2();
    }

    @Override
    public List<InspectionImage> listAll() {
        List<InspectionImage> list = this.activeRecordConnection.d(InspectionImage.class);
        Intrinsics.checkNotNullExpressionValue(list, "activeRecordConnection.f…pectionImage::class.java)");
        return list;
    }

    @Override
    public List<InspectionImage> findByInspection(long inspectionId) {
        // Uses the same inspection_id filter with the id as text, but through the connection's e()
        // instead of a Query.
        List<InspectionImage> list = this.activeRecordConnection.e(InspectionImage.class, "inspection_id", String.valueOf(inspectionId));
        Intrinsics.checkNotNullExpressionValue(list, "activeRecordConnection.f… inspectionId.toString())");
        return list;
    }

    @Override
    public InspectionImage find(long id) {
        return (InspectionImage) this.activeRecordConnection.f(InspectionImage.class, id);
    }

    @Override
    public List<InspectionImage> findByLabel(long inspectionId, int imageLabelId) {
        Query buildInspectionQuery = buildInspectionQuery(inspectionId);
        // The label id is an int, so it goes into the clause as plain digits.
        buildInspectionQuery.where("IMAGE_LABEL_ID = " + imageLabelId);
        return buildInspectionQuery.getResults();
    }

    @Override
    public List<InspectionImage> findNotUploaded(long inspectionId) {
        return buildNotUploadedQuery(inspectionId).getResults();
    }

    @Override
    public long insert(InspectionImage inspectionImage) {
        Intrinsics.checkNotNullParameter(inspectionImage, "inspectionImage");
        d_2 database = this.activeRecordConnection.j();
        Intrinsics.checkNotNull(database);
        inspectionImage.t(database);
        inspectionImage.s();
        return inspectionImage.l();
    }
}
