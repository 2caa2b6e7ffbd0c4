package database.dao;

import com.galsabex.android.model.activerecord.InspectionEventEntity;

import java.util.List;

/**
 * Events can be fetched by row id, by uuid or per inspection.
 */
public abstract class InspectionEventDao {
    public abstract long insert(InspectionEventEntity event);

    public abstract InspectionEventEntity getById(long id);

    public abstract InspectionEventEntity getByUuid(String uuid);

    public abstract List getByInspection(long inspectionId);

    public abstract List getAll();
}
