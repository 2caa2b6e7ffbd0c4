/*
 * FormEntity access scoped by a form id: list, count and insert, plus fetch by row id.
 */
package database.dao;

import com.galsabex.android.model.activerecord.FormEntity;

import java.util.List;

public abstract class FormEntityDao {
    public abstract List getByForm(long formId);

    public abstract long insert(FormEntity entity);

    public abstract int getCount(long formId);

    public abstract FormEntity getById(long id);
}
