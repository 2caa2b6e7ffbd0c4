/*
 * Bulk insert of image labels and lookup of one by int id.
 */
package database.dao;

import com.galsabex.android.model.activerecord.ImageLabel;

import java.util.List;

public abstract class ImageLabelDao {
    public abstract void insertAll(List<ImageLabel> labels);

    public abstract ImageLabel getById(int id);
}
