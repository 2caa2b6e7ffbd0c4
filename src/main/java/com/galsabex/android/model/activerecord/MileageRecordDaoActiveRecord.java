/*
 * Implements MileageRecordDao on an active-record connection. insert binds the entity to the
 * connection's database and saves it. The lookups build a Query on the entity class that filters
 * by INSPECTOR_USER_ID and, for a single day, also by DATE.
 */
package com.galsabex.android.model.activerecord;

import database.dao.MileageRecordDao;

import java.util.List;
import java.util.Objects;

import org.kroz.activerecord.ActiveRecordBase;
import org.kroz.activerecord.Database;

public final class MileageRecordDaoActiveRecord extends MileageRecordDao {
    private final ActiveRecordBase activeRecordConnection;

    public MileageRecordDaoActiveRecord(ActiveRecordBase activeRecordConnection) {
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public long insert(MileageRecordEntity mileageRecordEntity) {
        Database database = this.activeRecordConnection.getDatabase();
        Objects.requireNonNull(database);
        mileageRecordEntity.setDatabase(database);
        mileageRecordEntity.save();
        return mileageRecordEntity.getID();
    }

    @Override
    public List<MileageRecordEntity> getAll() {
        List<MileageRecordEntity> entities = this.activeRecordConnection.findAll(MileageRecordEntity.class);
        return entities;
    }

    @Override
    public List<MileageRecordEntity> getByDay(int inspectorUserId) {
        Query query = Query.whereInt$default(new Query(this.activeRecordConnection, MileageRecordEntity.class), "INSPECTOR_USER_ID", inspectorUserId, null, 4, null);
        return query.getResults();
    }

    @Override
    public MileageRecordEntity getByIdAndDay(int inspectorUserId, long dateMillis) {
        // The two conditions are joined with AND, and their values are bound as strings in the
        // order they were added, user id then date. findFirst applies LIMIT 1 and yields null when
        // no row matches.
        Query query = Query.whereLong$default(Query.whereInt$default(new Query(this.activeRecordConnection, MileageRecordEntity.class), "INSPECTOR_USER_ID", inspectorUserId, null, 4, null), "DATE", dateMillis, null, 4, null);
        return (MileageRecordEntity) query.findFirst();
    }
}
