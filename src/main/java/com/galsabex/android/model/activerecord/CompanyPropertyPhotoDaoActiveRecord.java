/*
 * Implements the property photo DAO on top of the a_2 connection passed in. findByInspection runs
 * a Query on CompanyPropertyPhotoEntity filtered by the INSPECTION_ID column and returns its first
 * match. insert binds the entity to the connection's j() result, calls s() and returns l().
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

import kotlin.jvm.internal.Intrinsics;

import database.dao.PropertyPhotoDao;

public final class CompanyPropertyPhotoDaoActiveRecord extends PropertyPhotoDao {

    private final a_2 activeRecordConnection;

    public CompanyPropertyPhotoDaoActiveRecord(a_2 activeRecordConnection) {
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public CompanyPropertyPhotoEntity findByInspection(long id) {
        Query query = new Query(this.activeRecordConnection, CompanyPropertyPhotoEntity.class);
        Query.whereLong$default(query, "INSPECTION_ID", id, null, 4, null);
        return (CompanyPropertyPhotoEntity) query.findFirst();
    }

    @Override
    public long insert(CompanyPropertyPhotoEntity companyPropertyPhotoEntity) {
        Intrinsics.checkNotNullParameter(companyPropertyPhotoEntity, "companyPropertyPhotoEntity");
        d_2 db = this.activeRecordConnection.j();
        // Throws if j() yields null, before the entity is touched.
        Intrinsics.checkNotNull(db);
        companyPropertyPhotoEntity.t(db);
        companyPropertyPhotoEntity.s();
        return companyPropertyPhotoEntity.l();
    }
}
