package database.dao;

import com.galsabex.android.model.activerecord.CompanyPropertyPhotoEntity;

/**
 * Insert and fetch-by-id access for property photos.
 */
public abstract class PropertyPhotoDao {
    public abstract long insert(CompanyPropertyPhotoEntity photo);

    public abstract CompanyPropertyPhotoEntity getById(long id);
}
