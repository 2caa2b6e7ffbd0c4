package database.dao;

import com.galsabex.android.model.activerecord.InspectionEventEntity;

import java.util.List;

/**
 * Events can be fetched by form, by global id or per inspection.
 */
public abstract class InspectionEventDao {
    public abstract long insert(InspectionEventEntity event);

    public abstract InspectionEventEntity findByFormLocalId(long formLocalId);

    public abstract InspectionEventEntity findByGlobalId(String globalId);

    public abstract List<InspectionEventEntity> findByInspectionId(long inspectionId);

    public abstract List<InspectionEventEntity> findAll();
}
