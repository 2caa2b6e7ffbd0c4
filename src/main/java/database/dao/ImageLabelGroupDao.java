/*
 * Inserts an image label group and fetches one back by long id.
 */
package database.dao;

import com.galsabex.android.model.activerecord.ImageLabelGroupEntity;

public abstract class ImageLabelGroupDao {
    public abstract long insert(ImageLabelGroupEntity group);

    public abstract ImageLabelGroupEntity getById(long id);
}
