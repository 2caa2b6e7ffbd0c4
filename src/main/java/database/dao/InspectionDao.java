package database.dao;

import com.galsabex.android.model.activerecord.Inspection;

import java.util.List;
import java.util.Set;

/**
 * Inspection queries. Sort columns and directions are passed as parallel string arrays.
 */
public abstract class InspectionDao {
    public abstract List<Inspection> loadAll();

    public abstract Inspection findById(long id);

    public abstract Inspection findByFormId(long formId);

    public abstract int countByUuid(String uuid);

    /**
     * Counts the inspections of the given users whose local status (InspectionW.LocalStatus raw
     * value) is in statuses, all of them when statuses is null.
     */
    public abstract int count(List<Integer> userIds, Set<Integer> statuses);

    public abstract List<Inspection> search(List<Integer> userIds, List<Integer> inspectionIds, String[] orderBy, String[] orderDir);

    /**
     * Like count, listing them ordered, restricted to those whose address matches keyword when it
     * is given.
     */
    public abstract List<Inspection> searchWithKeywords(List<Integer> userIds, Set<Integer> statuses, String keyword, String[] orderBy, String[] orderDir);

    public abstract List<Inspection> searchByStatus(List<Integer> userIds, String[] orderBy, String[] orderDir);

    public abstract long insert(Inspection inspection);
}
