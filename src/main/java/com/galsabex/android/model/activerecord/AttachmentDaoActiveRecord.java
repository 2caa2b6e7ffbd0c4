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
    public int countByKind(String fileHash) {
        var query = new Query(activeRecordConnection, Attachment.class);
        Query.whereString(query, "FILE_HASH", fileHash, null, 4, null);
        return query.count();
    }

    @Override
    public Attachment getById(long id) {
        var query = new Query(activeRecordConnection, Attachment.class);
        Query.whereLong(query, "ID", id, null, 4, null);
        // Null when no attachment has that id.
        return (Attachment) query.findFirst();
    }

    @Override
    public List<Attachment> getByInspection(long inspectionId) {
        var query = new Query(activeRecordConnection, Attachment.class);
        Query.whereLong(query, "INSPECTION_ID", inspectionId, null, 4, null);
        return query.getResults();
    }

    @Override
    public long insert(Attachment attachment) {
        var connection = activeRecordConnection.j();
        Objects.requireNonNull(connection);
        attachment.t(connection);
        attachment.s();
        return attachment.l();
    }
}
