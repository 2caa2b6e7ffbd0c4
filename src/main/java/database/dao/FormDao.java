package database.dao;

import com.galsabex.android.model.activerecord.ObviLixForm;

import java.util.List;

/**
 * ObviLix visit queries, keyed by the inspection they belong to.
 */
public abstract class FormDao {
    public abstract List<ObviLixForm> getByInspection(long inspectionId);

    /**
     * The visits of the inspection not uploaded yet, newest first.
     */
    public abstract List<ObviLixForm> listByInspection(long inspectionId);

    public abstract long insert(ObviLixForm form);

    /**
     * The newest visit of the inspection, or null.
     */
    public abstract ObviLixForm findByInspection(long inspectionId);

    public abstract List<ObviLixForm> getAll();
}
