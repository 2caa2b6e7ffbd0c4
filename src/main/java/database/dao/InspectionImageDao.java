package database.dao;

import com.galsabex.android.model.activerecord.InspectionImage;

import java.util.List;

/**
 * Image queries per inspection. The count methods split the images into uploaded, pending and
 * failed.
 */
public abstract class InspectionImageDao {
    public abstract List getByInspection(long inspectionId);

    public abstract List getPending(long inspectionId);

    public abstract int countByInspection(long inspectionId);

    public abstract long insert(InspectionImage image);

    public abstract InspectionImage getById(long id);

    public abstract int countUploaded(long inspectionId);

    public abstract int countPending(long inspectionId);

    public abstract int countFailed(long inspectionId);

    public abstract List getAll();

    /**
     * kind is an integer image type code.
     */
    public abstract List getByInspectionAndType(long inspectionId, int kind);
}
