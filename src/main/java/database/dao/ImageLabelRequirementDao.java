package database.dao;

import com.galsabex.android.model.activerecord.ImageLabelRequirement;

import java.util.List;

/**
 * The image label requirements of each inspection.
 */
public abstract class ImageLabelRequirementDao {
    public abstract List<ImageLabelRequirement> getByInspection(long inspectionId);

    public abstract long insert(ImageLabelRequirement requirement);
}
