package database.dao;

import com.galsabex.android.model.activerecord.InspectionImage;

import java.util.List;

/**
 * Image queries per inspection (keyed by the inspection's id), counting and listing all of its
 * images, those not uploaded, and those missing a label.
 */
public abstract class InspectionImageDao {
    public abstract List<InspectionImage> findByInspection(long inspectionId);

    public abstract List<InspectionImage> findNotUploaded(long inspectionId);

    public abstract List<InspectionImage> findByLabel(long inspectionId, int imageLabelId);

    public abstract int countAll(long inspectionId);

    public abstract int countPending(long inspectionId);

    /**
     * Images with the "other" label (53) and no text for it.
     */
    public abstract int countOtherLabelWithoutText(long inspectionId);

    /**
     * Images with no label, or with the "other" label and no text for it.
     */
    public abstract int countUnlabeled(long inspectionId);

    public abstract long insert(InspectionImage image);

    public abstract InspectionImage find(long id);

    public abstract List<InspectionImage> listAll();
}
