/*
 * Implements InspectionEventDao over one connection object, answering each lookup with a Query on
 * InspectionEventEntity rows filtered by a single column. Single-row lookups return whatever
 * findFirst gives, and the InspectionEvent finders test that for null. List lookups return every
 * match.
 */
package com.galsabex.android.model.activerecord;

import database.dao.InspectionEventDao;
import kotlin.jvm.internal.Intrinsics;
import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

import java.util.List;

public final class InspectionEventDaoActiveRecord extends InspectionEventDao {
    private final a_2 activeRecordConnection;

    public InspectionEventDaoActiveRecord(a_2 activeRecordConnection) {
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public List<InspectionEventEntity> findAll() {
        List<InspectionEventEntity> list = this.activeRecordConnection.d(InspectionEventEntity.class);
        Intrinsics.checkNotNullExpressionValue(list, "activeRecordConnection.f…nEventEntity::class.java)");
        return list;
    }

    @Override
    public InspectionEventEntity findByFormLocalId(long formLocalId) {
        Query query = new Query(this.activeRecordConnection, InspectionEventEntity.class);
        // If several rows share this form id, only the first is returned.
        Query.whereLong$default(query, "FORM_LOCAL_ID", formLocalId, null, 4, null);
        return (InspectionEventEntity) query.findFirst();
    }

    @Override
    public InspectionEventEntity findByGlobalId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Query query = new Query(this.activeRecordConnection, InspectionEventEntity.class);
        Query.whereString$default(query, "GLOBAL_ID", id, null, 4, null);
        return (InspectionEventEntity) query.findFirst();
    }

    @Override
    public List<InspectionEventEntity> findByInspectionId(long inspectionId) {
        Query query = new Query(this.activeRecordConnection, InspectionEventEntity.class);
        Query.whereLong$default(query, "INSPECTION_ID", inspectionId, null, 4, null);
        // An inspection with no events gives whatever getResults returns for no match;
        // loadAll-style callers iterate it directly.
        return query.getResults();
    }

    /**
     * Requires the connection's j() to be non-null; otherwise the not-null check throws
     * NullPointerException and the entity is left untouched. The returned id is what l() gives
     * after t and s run on the entity.
     */
    @Override
    public long insert(InspectionEventEntity inspectionEventEntity) {
        Intrinsics.checkNotNullParameter(inspectionEventEntity, "inspectionEventEntity");
        d_2 database = this.activeRecordConnection.j();
        Intrinsics.checkNotNull(database);
        inspectionEventEntity.t(database);
        inspectionEventEntity.s();
        return inspectionEventEntity.l();
    }
}
