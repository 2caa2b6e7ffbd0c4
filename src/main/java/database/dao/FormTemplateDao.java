/*
 * Form template access: all templates, one by id, insert, and a count taken with a name pattern.
 */
package database.dao;

import com.galsabex.android.model.activerecord.FormTemplateEntity;

import java.util.List;

public abstract class FormTemplateDao {
    public abstract List getAll();

    public abstract FormTemplateEntity getById(long id);

    public abstract long insert(FormTemplateEntity template);

    public abstract int getCountByName(String pattern);
}
