/*
 * Signatures of an inspection: the list, one per role string, a history list, a count and insert,
 * each taking the inspection's long id.
 */
package database.dao;

import com.galsabex.android.model.activerecord.Signature;

import java.util.List;

public abstract class SignatureDao {
    public abstract List getByInspection(long inspectionId);

    public abstract Signature getByInspectionAndRole(long inspectionId, String role);

    public abstract List getHistory(long inspectionId);

    public abstract long insert(Signature signature);

    public abstract int count(long inspectionId);
}
