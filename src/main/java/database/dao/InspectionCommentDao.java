/*
 * Comments of an inspection: list them by the inspection's id, or insert one.
 */
package database.dao;

import com.galsabex.android.model.activerecord.InspectionComment;

import java.util.List;

public abstract class InspectionCommentDao {
    public abstract List getByInspection(long inspectionId);

    public abstract long insert(InspectionComment comment);
}
