/*
 * Implements VisitAnswerDao for ObviLixVisitAnswer rows on one active-record connection.
 * findByInspection filters on the inspection_id column, and insert prepares each row from the
 * connection before writing it.
 */
package com.galsabex.android.model.activerecord;

import java.util.List;
import java.util.Objects;

import database.dao.VisitAnswerDao;

import org.kroz.activerecord.a_2;

public final class ObviLixVisitAnswerDaoActiveRecord extends VisitAnswerDao {

    private final a_2 activeRecordConnection;

    public ObviLixVisitAnswerDaoActiveRecord(a_2 activeRecordConnection) {
        this.activeRecordConnection = activeRecordConnection;
    }

    @Override
    public List<ObviLixVisitAnswer> findByInspection(long inspectionId) {
        var query = new Query(activeRecordConnection, ObviLixVisitAnswer.class);
        Query.whereLong$default(query, "inspection_id", inspectionId, null, 4, null);
        return query.getResults();
    }

    /**
     * Requires the result of j on the connection to be non-null, then calls t, s and l on the row
     * in that order and returns l.
     */
    @Override
    public long insert(ObviLixVisitAnswer obviLixVisitAnswer) {
        var connection = activeRecordConnection.j();
        Objects.requireNonNull(connection);
        obviLixVisitAnswer.t(connection);
        obviLixVisitAnswer.s();
        return obviLixVisitAnswer.l();
    }
}
