package database.dao;

import com.galsabex.android.model.activerecord.VerifiedPhoto;

/**
 * Insert and fetch-by-inspection access for verified photos.
 */
public abstract class VerifiedPhotoDao {
    public abstract long insert(VerifiedPhoto photo);

    public abstract VerifiedPhoto findByInspection(long inspectionId);
}
