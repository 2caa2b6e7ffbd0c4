/*
 * Implements FormDao over the active-record connection for ObviLixForm rows. The inspection
 * lookups share one query filtered on inspection_id and ordered by created descending, so their
 * lists put the newest form first. findByInspection and listByInspection inherit that same filter
 * and order.
 */
package com.galsabex.android.model.activerecord;

import java.util.List;
import java.util.Objects;

import database.dao.FormDao;

import org.kroz.activerecord.a_2;

public final class ObviLixVisitDaoActiveRecord extends FormDao {

    private final a_2 activeRecordConnection;

    public ObviLixVisitDaoActiveRecord(a_2 activeRecordConnection) {
        this.activeRecordConnection = activeRecordConnection;
    }

    private Query queryByInspection(long inspectionId) {
        var query = new Query(activeRecordConnection, ObviLixForm.class);
        Query.whereLong$default(query, "inspection_id", inspectionId, null, 4, null);
        query.orderBy("created DESC");
        return query;
    }

    /**
     * Reads through d on the connection; no filter or order is added here.
     */
    @Override
    public List<ObviLixForm> getAll() {
        var obviLixVisits = activeRecordConnection
                .d(ObviLixForm.class);
        return obviLixVisits;
    }

    @Override
    public List<ObviLixForm> getByInspection(long inspectionId) {
        return queryByInspection(inspectionId).getResults();
    }

    @Override
    public ObviLixForm findByInspection(long inspectionId) {
        return (ObviLixForm) queryByInspection(inspectionId).findFirst();
    }

    @Override
    public List<ObviLixForm> listByInspection(long inspectionId) {
        var query = queryByInspection(inspectionId);
        // Narrows the inspection query further to rows whose is_uploaded column is not the text
        // 'true'.
        query.where("is_uploaded != 'true'");
        return query.getResults();
    }

    /**
     * Requires the result of j on the connection to be non-null, passes it to t on the form, then
     * calls s and returns l, in that order.
     */
    @Override
    public long insert(ObviLixForm obviLixForm) {
        var connection = activeRecordConnection.j();
        Objects.requireNonNull(connection);
        obviLixForm.t(connection);
        obviLixForm.s();
        return obviLixForm.l();
    }
}
