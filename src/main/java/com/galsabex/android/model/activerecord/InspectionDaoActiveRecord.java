/*
 * Implements InspectionDao by building Query objects over Inspection rows on an a_2 connection.
 * Every list and count method except loadAll and countByUuid starts from buildUserQuery, which
 * limits rows to the given inspector user ids. Helpers then add inspection-id, keyword or status
 * conditions and ordering through InspectionDaoActiveRecordKt.applyOrdering. The find methods
 * return the first match, and insert follows the same sequence on the connection's d_2 as the
 * comment DAO.
 */
package com.galsabex.android.model.activerecord;

import database.dao.InspectionDao;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

public final class InspectionDaoActiveRecord extends InspectionDao {
    private final a_2 activeRecordConnection;

    public InspectionDaoActiveRecord(final a_2 activeRecordConnection) {
        Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
        this.activeRecordConnection = activeRecordConnection;
    }

    private final Query buildUserQuery(final List<Integer> userIds) {
        // With a limit of -1, joinToString never truncates. Ids [3, 7] give "(3, 7)", and an empty
        // list gives "()".
        final String usersExpression = CollectionsKt.joinToString((Iterable)userIds, ", ", "(", ")", -1, "...", null);
        final Query query = new Query(this.activeRecordConnection, Inspection.class);
        query.where("INSPECTOR_USER_ID IN " + usersExpression);
        return query;
    }

    private final Query buildInspectionQuery(final List<Integer> userIds, final List<Integer> inspectionIds, final String[] orderByColumns, final String[] orderDirections) {
        final Query baseQuery = this.buildUserQuery(userIds);
        // Inspection ids use the same "(a, b)" format, and this condition is added to the same
        // query as the user condition.
        final String inspectionExpression = CollectionsKt.joinToString((Iterable)inspectionIds, ", ", "(", ")", -1, "...", null);

        ((Query)baseQuery).where("INSPECTION_ID IN " + inspectionExpression );
        InspectionDaoActiveRecordKt.applyOrdering((Query)baseQuery, orderByColumns, orderDirections);
        return (Query)baseQuery;
    }

    private final Query buildFilteredQuery(final List<Integer> userIds, final Set<Integer> statuses, final String keyword, final String[] orderByColumns, final String[] orderDirections) {
        Query baseQuery = this.buildUserQuery(userIds);
        boolean hasKeyword;
        // A null or empty keyword skips the address filter. count always takes this path because
        // it passes null.
        if (keyword != null && keyword.length() > 0) {
            hasKeyword = true;
        } else {
            hasKeyword = false;
        }

        if (hasKeyword) {
            // The keyword "Main" becomes "%Main%". The pattern is added four times because each of
            // the four LIKE placeholders takes its own parameter, bound in order to Address1,
            // Address2, City and Zip. A row matches if any one of them contains the keyword.
            final String pattern = '%' + keyword + '%';
            ((Query)baseQuery).where(" (INSPECTION.Address1 LIKE ? OR INSPECTION.Address2 LIKE ? OR INSPECTION.City LIKE ? OR INSPECTION.Zip LIKE ?) ");
            ((Query)baseQuery).addParam(pattern);
            ((Query)baseQuery).addParam(pattern);
            ((Query)baseQuery).addParam(pattern);
            ((Query)baseQuery).addParam(pattern);
        }

        // Ordering is applied before the status condition is added. A null column array adds no
        // ordering.
        InspectionDaoActiveRecordKt.applyOrdering((Query)baseQuery, orderByColumns, orderDirections);
        // Null statuses means no status filter at all, while an empty set produces "()".
        if (statuses != null) {
            // Status values are inlined as literals.
            final String statusValues = CollectionsKt.joinToString((Iterable)statuses, ", ", "(", ")", -1, "...", null);

            ((Query)baseQuery).where("local_status IN " + statusValues );
        }

        return (Query)baseQuery;
    }

    @Override
    public int count(final List<Integer> userIds, final Set<Integer> statuses) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        final Query baseQuery = this.buildFilteredQuery(userIds, statuses, null, null, null);
        // No keyword and no ordering are passed, so the count filters only by user ids and, when
        // given, statuses.
        return baseQuery.count2();
    }

    @Override
    public int countByUuid(final String hash) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        final Query query = new Query(this.activeRecordConnection, Inspection.class);
        // Counts rows whose CUSTOM_FORM_HASH equals hash, with no user-id restriction.
        Query.whereString$default(query, "CUSTOM_FORM_HASH", hash, null, 4, null);
        return query.count2();
    }

    @Override
    public List<Inspection> loadAll() {
        // Reads every Inspection row through d with no filter, and the result is checked to be
        // non-null.
        final List<Inspection> inspections = this.activeRecordConnection.d(Inspection.class);
        Intrinsics.checkNotNullExpressionValue(inspections, "activeRecordConnection.f\u2026l(Inspection::class.java)");
        return inspections;
    }

    @Override
    public List<Inspection> search(final List<Integer> userIds, final List<Integer> inspectionIds, final String[] orderByColumns, final String[] orderDirections) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        Intrinsics.checkNotNullParameter(inspectionIds, "inspectionIds");
        return this.buildInspectionQuery(userIds, inspectionIds, orderByColumns, orderDirections).getResults();
    }

    @Override
    public Inspection findById(final long inspectionId) {
        final Query query = new Query(this.activeRecordConnection, Inspection.class);
        // Matches INSPECTION_ID only, and only the first matching row is returned.
        Query.whereLong$default(query, "INSPECTION_ID", inspectionId, null, 4, null);
        return ((Inspection)query.findFirst());
    }

    @Override
    public Inspection findByFormId(final long inspectionId) {
        final Query query = new Query(this.activeRecordConnection, Inspection.class);
        // Whatever the parameter is called, its value is matched against MAIN_FORM_LOCAL_ID, not
        // INSPECTION_ID.
        Query.whereLong$default(query, "MAIN_FORM_LOCAL_ID", inspectionId, null, 4, null);
        return ((Inspection)query.findFirst());
    }

    @Override
    public List<Inspection> searchWithKeywords(final List<Integer> userIds, final Set<Integer> statuses, final String keyword, final String[] orderByColumns, final String[] orderDirections) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        // With a null or empty keyword this reduces to the user-id and status filters plus
        // ordering.
        return this.buildFilteredQuery(userIds, statuses, keyword, orderByColumns, orderDirections).getResults();
    }

    @Override
    public List<Inspection> searchByStatus(final List<Integer> userIds, final String[] orderByColumns, final String[] orderDirections) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        final Query query = this.buildUserQuery(userIds);
        // Keeps rows whose ECD_REQUIRED column equals the text 'true'. No status column is
        // involved, whatever the method name says.
        query.where("ECD_REQUIRED = 'true'");
        InspectionDaoActiveRecordKt.applyOrdering(query, orderByColumns, orderDirections);
        return query.getResults();
    }

    @Override
    public long insert(final Inspection inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        // Same sequence as the comment DAO: j() must be non-null, then t, s and l run in that
        // order, and l's value is widened to long.
        final d_2 db = this.activeRecordConnection.j();
        Intrinsics.checkNotNull(db);
        inspection.t(db);
        inspection.s();
        return (long)inspection.l();
    }
}
