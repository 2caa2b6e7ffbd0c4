/*
 * Implements AttachmentDao for Attachment rows on one shared active-record connection. Each lookup
 * builds a fresh Query on that connection, filtered on a single column (FILE_HASH, ID or
 * INSPECTION_ID). The two inspection lookups share queryByInspection, so listing and counting use
 * the same filter.
 */
package com.galsabex.android.model.activerecord;

import java.util.List;
import java.util.Objects;

import database.dao.AttachmentDao;

import org.kroz.activerecord.a_2;

public final class AttachmentDaoActiveRecord extends AttachmentDao {

    private final a_2 activeRecordConnection;

    public AttachmentDaoActiveRecord(a_2 activeRecordConnection) {
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public int countByFileHash(String fileHash) {
        var query = new Query(activeRecordConnection, Attachment.class);
        Query.whereString$default(query, "FILE_HASH", fileHash, null, 4, null);
        return query.count2();
    }

    @Override
    public Attachment getById(long id) {
        var query = new Query(activeRecordConnection, Attachment.class);
        Query.whereLong$default(query, "ID", id, null, 4, null);
        return (Attachment) query.findFirst();
    }

    /**
     * Shared by getByInspectionId and countByInspection, so the list and the count always agree on
     * which rows belong to an inspection.
     */
    private Query queryByInspection(long inspectionId) {
        var query = new Query(activeRecordConnection, Attachment.class);
        Query.whereLong$default(query, "INSPECTION_ID", inspectionId, null, 4, null);
        return query;
    }

    @Override
    public List<Attachment> getByInspectionId(long inspectionId) {
        return queryByInspection(inspectionId).getResults();
    }

    @Override
    public int countByInspection(long inspectionId) {
        return queryByInspection(inspectionId).count2();
    }

    /**
     * Takes the result of j on the connection and stops with NullPointerException if it is null.
     * It passes that value to t on the attachment, then calls s and returns l, in that order.
     */
    @Override
    public long insert(Attachment attachment) {
        var connection = activeRecordConnection.j();
        Objects.requireNonNull(connection);
        attachment.t(connection);
        attachment.s();
        return attachment.l();
    }
}
