package org.kroz.activerecord;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here): a row of its
 * entity's table (see e_2 for the table rules), and, as a connection, the finder of rows of any
 * entity. Each member also stands under the library's shrunk name: j getDatabase, t setDatabase,
 * s save, l getID, b delete, d findAll, e find by one column, f findByID.
 */
public class ActiveRecordBase {
    private static final EntitiesMap NO_DATABASE = new EntitiesMap();
    private Database database;
    private long id;
    private boolean isNew = true;

    public Database getDatabase() {
        return database;
    }

    public d_2 j() {
        return (d_2) database;
    }

    public void setDatabase(Database database) {
        this.database = database;
    }

    public void t(d_2 database) {
        setDatabase(database);
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public long getID() {
        return id;
    }

    public long l() {
        return getID();
    }

    public String getTableName() {
        return c_2.b(getClass().getSimpleName());
    }

    /**
     * The entities loaded from this entity's database; without a database, an empty map.
     */
    public EntitiesMap getEntitiesMap() {
        return database != null ? database.entities : NO_DATABASE;
    }

    /**
     * Inserts a new row and takes its id, or updates the row with this id.
     */
    public long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : e_2.columns(getClass())) {
                Object value = field.get(this);
                String column = c_2.b(field.getName());
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Double) {
                    values.put(column, (Double) value);
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (isNew) {
            id = database.sqlite.insertOrThrow(getTableName(), null, values);
            isNew = false;
            database.entities.put(this);
        } else {
            database.sqlite.update(getTableName(), values, "_id = ?", new String[] {String.valueOf(id)});
        }
        return id;
    }

    public long s() {
        return save();
    }

    public boolean delete() {
        if (isNew || database == null) {
            return false;
        }
        boolean deleted = database.sqlite.delete(getTableName(), "_id = ?", new String[] {String.valueOf(id)}) > 0;
        database.entities.remove(this);
        isNew = true;
        return deleted;
    }

    public boolean b() {
        return delete();
    }

    /**
     * Fills the fields from the current row, matching columns by name. NULL leaves a primitive
     * field as it is; a boolean reads "true" or 1 as true.
     */
    public void inflate(Cursor cursor) throws IllegalAccessException {
        id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        for (Field field : e_2.columns(getClass())) {
            int index = cursor.getColumnIndex(c_2.b(field.getName()));
            Class<?> type = field.getType();
            if (index < 0) {
                continue;
            }
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(this, null);
                }
            } else if (type == int.class || type == Integer.class) {
                field.set(this, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(this, cursor.getLong(index));
            } else if (type == double.class || type == Double.class) {
                field.set(this, cursor.getDouble(index));
            } else if (type == boolean.class || type == Boolean.class) {
                String text = cursor.getString(index);
                field.set(this, "true".equalsIgnoreCase(text) || "1".equals(text));
            } else {
                field.set(this, cursor.getString(index));
            }
        }
        if (database != null) {
            database.entities.put(this);
        }
    }

    public <T extends ActiveRecordBase> List<T> findAll(Class<T> entityClass) {
        return find(entityClass, null, null);
    }

    public <T extends ActiveRecordBase> List<T> d(Class<T> entityClass) {
        return findAll(entityClass);
    }

    public <T extends ActiveRecordBase> List<T> e(Class<T> entityClass, String column, String value) {
        return find(entityClass, column + " = ?", new String[] {value});
    }

    public <T extends ActiveRecordBase> T findByID(Class<T> entityClass, long id) {
        List<T> found = find(entityClass, "_id = ?", new String[] {String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    public <T extends ActiveRecordBase> T f(Class<T> entityClass, long id) {
        return findByID(entityClass, id);
    }

    private <T extends ActiveRecordBase> List<T> find(Class<T> entityClass, String where, String[] args) {
        List<T> found = new ArrayList<>();
        try {
            String table = entityClass.getDeclaredConstructor().newInstance().getTableName();
            try (Cursor cursor = database.rawQuery("SELECT * FROM " + table + (where == null ? "" : " WHERE " + where), args)) {
                while (cursor.moveToNext()) {
                    ActiveRecordBase loaded = database.entities.get(entityClass, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                    if (loaded == null) {
                        loaded = entityClass.getDeclaredConstructor().newInstance();
                        loaded.setNew(false);
                        loaded.setDatabase(database);
                        loaded.inflate(cursor);
                    }
                    found.add(entityClass.cast(loaded));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
