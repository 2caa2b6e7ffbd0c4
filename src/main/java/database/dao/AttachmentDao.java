package database.dao;

import com.galsabex.android.model.activerecord.Attachment;

import java.util.List;

/**
 * Attachment queries. countByKind returns how many rows have the given kind string.
 */
public abstract class AttachmentDao {
    public abstract List getByInspection(long inspectionId);

    public abstract long insert(Attachment attachment);

    public abstract Attachment getById(long id);

    public abstract int countByKind(String kind);
}
