package org.kroz.activerecord;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here), under its shrunk
 * name: the schema of one database, its entity classes and its migration steps. A table is named
 * after its class and holds _id first, then one column per non-static field in declaration order.
 * A new database gets every table; an older one runs, in the order added, each step whose version
 * v has old &lt; v &lt;= new.
 */
public final class e_2 {
    final String name;
    private final List<Class<?>> entities = new ArrayList<>();
    private final List<h_2> migrations = new ArrayList<>();

    public e_2(String name) {
        this.name = name;
    }

    public void a(Class<? extends ActiveRecordBase> entity) {
        columns(entity);
        entities.add(entity);
    }

    public void b(h_2 migration) {
        migrations.add(migration);
    }

    public String g(String className, String fieldName) throws NoSuchFieldException {
        for (Class<?> entity : entities) {
            if (entity.getSimpleName().equals(className)) {
                Field field = entity.getDeclaredField(fieldName);
                return "ALTER TABLE " + c_2.b(className) + " ADD COLUMN " + c_2.b(fieldName) + " " + sqlType(field.getType());
            }
        }
        throw new NoSuchFieldException(className + "." + fieldName);
    }

    public String h(String tableName) {
        for (Class<?> entity : entities) {
            if (c_2.b(entity.getSimpleName()).equals(tableName)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY");
                for (Field field : columns(entity)) {
                    sql.append(", ").append(c_2.b(field.getName())).append(' ').append(sqlType(field.getType()));
                }
                return sql.append(')').toString();
            }
        }
        throw new IllegalArgumentException("No entity for table " + tableName);
    }

    void open(SQLiteDatabase database, int version) {
        int old = database.getVersion();
        if (old == version) {
            return;
        }
        if (old > version) {
            throw new net.sqlcipher.database.SQLiteException("Can't downgrade database from version " + old + " to " + version);
        }
        database.beginTransaction();
        try {
            if (old == 0) {
                for (Class<?> entity : entities) {
                    database.execSQL(h(c_2.b(entity.getSimpleName())));
                }
            } else {
                for (h_2 migration : migrations) {
                    if (old < migration.version && migration.version <= version) {
                        for (String sql : migration.b) {
                            database.execSQL(sql);
                        }
                    }
                }
            }
            database.setVersion(version);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    static List<Field> columns(Class<?> entity) {
        List<Field> columns = new ArrayList<>();
        for (Field field : entity.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                sqlType(field.getType());
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    /**
     * Booleans are kept as the text "true" or "false", which the app's own SQL compares with.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == Integer.class || type == Long.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == boolean.class || type == Boolean.class) {
            return "TEXT";
        }
        throw new IllegalArgumentException("Unsupported column type " + type.getName());
    }
}
