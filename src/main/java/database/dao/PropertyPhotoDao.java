package database.dao;

import com.galsabex.android.model.activerecord.CompanyPropertyPhotoEntity;

/**
 * Insert and fetch-by-inspection access for property photos.
 */
public abstract class PropertyPhotoDao {
    public abstract long insert(CompanyPropertyPhotoEntity photo);

    public abstract CompanyPropertyPhotoEntity findByInspection(long inspectionId);
}
