package database.dao;

import com.galsabex.android.model.activerecord.Attachment;

import java.util.List;

/**
 * Attachment queries. countByFileHash returns how many rows share a file, so a file is deleted
 * only with its last row.
 */
public abstract class AttachmentDao {
    public abstract List<Attachment> getByInspectionId(long inspectionId);

    public abstract int countByInspection(long inspectionId);

    public abstract long insert(Attachment attachment);

    public abstract Attachment getById(long id);

    public abstract int countByFileHash(String fileHash);
}
