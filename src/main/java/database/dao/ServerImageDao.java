/*
 * Server-side inspection images listed per inspection, optionally narrowed by an int kind, with
 * insert and delete of single entries.
 */
package database.dao;

import com.galsabex.android.model.activerecord.ServerInspectionImage;

import java.util.List;

public abstract class ServerImageDao {
    public abstract List getByInspection(long inspectionId);

    public abstract List getByInspectionAndType(long inspectionId, int kind);

    public abstract long insert(ServerInspectionImage image);

    public abstract void delete(ServerInspectionImage image);
}
