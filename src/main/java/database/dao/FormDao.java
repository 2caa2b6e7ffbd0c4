package database.dao;

import com.galsabex.android.model.activerecord.ObviLixForm;

import java.util.List;

/**
 * Form queries keyed by inspection, by template or by id.
 */
public abstract class FormDao {
    public abstract List getByInspection(long inspectionId);

    public abstract List getByTemplate(long templateId);

    public abstract long insert(ObviLixForm form);

    public abstract ObviLixForm getById(long id);

    public abstract List getAll();
}
