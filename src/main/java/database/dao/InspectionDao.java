package database.dao;

import com.galsabex.android.model.activerecord.Inspection;

import java.util.List;
import java.util.Set;

/**
 * Inspection queries. Sort columns and directions are passed as parallel string arrays.
 */
public abstract class InspectionDao {
    public abstract List getAll();

    public abstract Inspection getById(long id);

    public abstract Inspection getByServerId(long serverId);

    public abstract int countByUuid(String uuid);

    /**
     * Counts the inspections whose status is in statuses, restricted by the ids set.
     */
    public abstract int countByStatuses(List statuses, Set ids);

    public abstract List search(List status, List searchTerm, String[] orderBy, String[] orderDir);

    /**
     * Like search, but it matches a keyword string within the given statuses and ids.
     */
    public abstract List searchByKeywords(List statuses, Set ids, String keywords, String[] orderBy, String[] orderDir);

    public abstract List getByStatuses(List statuses, String[] orderBy, String[] orderDir);

    public abstract long insert(Inspection inspection);
}
