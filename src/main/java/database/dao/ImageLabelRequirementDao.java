package database.dao;

import com.galsabex.android.model.activerecord.ImageLabelRequirement;

import java.util.List;

/**
 * Image label requirements are grouped by a long group id.
 */
public abstract class ImageLabelRequirementDao {
    public abstract List getByGroup(long groupId);

    public abstract long insert(ImageLabelRequirement requirement);
}
