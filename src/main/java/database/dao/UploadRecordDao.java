/*
 * Inspection upload records: insert one, list those with a given int status, or list all.
 */
package database.dao;

import com.galsabex.android.model.activerecord.InspectionUploadRecordEntity;

import java.util.List;

public abstract class UploadRecordDao {
    public abstract long insert(InspectionUploadRecordEntity record);

    public abstract List getByStatus(int status);

    public abstract List getAll();
}
