/*
 * Stores referenced image ids and lists those of one inspection by the inspection's id.
 */
package database.dao;

import com.galsabex.android.model.activerecord.InspectionReferencedImageId;

import java.util.List;

public abstract class ReferencedImageDao {
    public abstract long insert(InspectionReferencedImageId imageId);

    public abstract List getByInspection(long inspectionId);
}
