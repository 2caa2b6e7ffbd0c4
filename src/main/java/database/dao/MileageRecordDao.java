/*
 * Mileage record access keyed by an int uid: one record by uid and timestamp, a list per uid, all
 * records, and insert.
 */
package database.dao;

import com.galsabex.android.model.activerecord.MileageRecordEntity;

import java.util.List;

public abstract class MileageRecordDao {
    public abstract MileageRecordEntity getByIdAndDay(int uid, long timestamp);

    public abstract List getByDay(int uid);

    public abstract long insert(MileageRecordEntity record);

    public abstract List getAll();
}
