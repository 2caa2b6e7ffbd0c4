/*
 * Small SQL builder for active-record entities. The constructor fixes the target class and its
 * table. The where methods append conditions and collect bound values in the same order as their
 * "?" placeholders. buildSelectSql or buildCountSql then assemble the SELECT, FROM, WHERE, GROUP
 * BY, ORDER BY and LIMIT text. getResults, findFirst and count2 run that SQL on the bound database
 * and turn the rows into entities.
 */
package com.galsabex.android.model.activerecord;

import app.photo.IoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import net.sqlcipher.Cursor;

import org.kroz.activerecord.ActiveRecordBase;
import org.kroz.activerecord.ActiveRecordException;
import org.kroz.activerecord.Database;

public final class Query {
    /**
     * Zero means no LIMIT clause is written.
     */
    private int limit;
    private int offset;
    /**
     * Values for the "?" placeholders, kept in the order their conditions were added; each one is
     * cast to String when the query runs.
     */
    private ArrayList params;
    private final ArrayList whereConditions;
    private final ArrayList tables;
    private final ArrayList groups;
    private final ArrayList orders;
    private Class theClass;
    private ActiveRecordBase instance;
    private final Database database;

    // Default-argument variants: when bit 4 of the mask is set the operator falls back to "=".
    public static Query whereInt$default(Query query, String str, int i, String str2, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            str2 = "=";
        }
        return query.addIntCondition(str, i, str2);
    }

    public static Query whereLong$default(Query query, String str, long j, String str2, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = "=";
        }
        return query.addLongCondition(str, j, str2);
    }

    public static Query whereString$default(Query query, String str, String str2, String str3, int i, Object obj) {
        if ((i & 4) != 0) {
            str3 = "=";
        }
        return query.addCondition(str, str2, str3);
    }

    /**
     * The target class needs a public no-argument constructor, because one throwaway instance is
     * created to learn the table name and reach the entity cache. Any failure, including a
     * connection without a database, is rethrown as RuntimeException.
     */
    public Query(ActiveRecordBase connection, Class<?> targetClass) {
        this.params = new ArrayList();
        this.whereConditions = new ArrayList();
        this.tables = new ArrayList();
        this.groups = new ArrayList();
        this.orders = new ArrayList();
        try {
            this.theClass = targetClass;
            Object newInstance = targetClass.newInstance();
            this.instance = (ActiveRecordBase) newInstance;
            Database db = connection.getDatabase();
            if (db != null) {
                this.database = db;
                this.instance.setDatabase(db);
                String tableName = this.instance.getTableName();
                addTable(tableName);
                return;
            }
            throw new ActiveRecordException("Database not set");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private final void addTable(String tableName) {
        this.tables.add(tableName);
    }

    private final void appendTableWildcard(StringBuilder sb) {
        sb.append((String) this.tables.get(0));
        sb.append(".*");
    }

    private final void appendGroupBy(StringBuilder sb) {
        if (this.groups.size() > 0) {
            sb.append("GROUP BY ");
            sb.append(IoUtils.join(", ", this.groups));
            sb.append("\n");
        }
    }

    private final void appendOrderBy(StringBuilder sb) {
        if (this.orders.size() > 0) {
            Iterator it = this.orders.iterator();
            boolean z = true;
            sb.append("ORDER BY ");
            while (it.hasNext()) {
                String elem = (String) it.next();
                if (!z) {
                    sb.append(", ");
                } else {
                    z = false;
                }
                sb.append(elem);
            }
            sb.append("\n");
        }
    }

    /**
     * Tables are separated by commas, so more than one table would form a cross join.
     */
    private final void appendFromClause(StringBuilder sb) {
        if (this.tables.size() > 0) {
            boolean z = true;
            Iterator it = this.tables.iterator();
            while (it.hasNext()) {
                String elem = (String) it.next();
                if (!z) {
                    sb.append(", ");
                } else {
                    z = false;
                }
                sb.append(elem);
            }
        } else {
            sb.append("[undefined-table]");
        }
        sb.append("\n");
    }

    /**
     * Conditions are joined only with AND, so an OR has to be written inside a single raw where
     * string.
     */
    private final void appendWhereClause(StringBuilder sb) {
        Iterator it = this.whereConditions.iterator();
        boolean z = true;
        while (it.hasNext()) {
            String cond = (String) it.next();
            if (!z) {
                sb.append(" AND ");
            } else {
                z = false;
            }
            sb.append(cond);
        }
        sb.append("\n");
    }

    /**
     * With more than one table, the whole select, including ORDER BY and LIMIT, is wrapped as a
     * subquery and counted. Otherwise count(0) runs directly over the FROM and WHERE parts, with
     * GROUP BY but without ORDER BY or LIMIT.
     */
    private final String buildCountSql() {
        StringBuilder sb = new StringBuilder();
        if (this.tables.size() > 1) {
            sb.append("SELECT count(0) FROM (\n");
            sb.append(buildSelectSql());
            sb.append("\n)");
            String sb2 = sb.toString();
            return sb2;
        }
        sb.append("SELECT count(0) FROM \n");
        appendFromClause(sb);
        if (this.whereConditions.size() > 0) {
            sb.append("WHERE ");
            appendWhereClause(sb);
        }
        appendGroupBy(sb);
        String sb3 = sb.toString();
        return sb3;
    }

    private final String[] toParamArray() {
        String[] strArr = new String[this.params.size()];
        int length = strArr.length;
        int i = 0;
        while (i < length) {
            int i2 = i + 1;
            Object obj = this.params.get(i);
            strArr[i] = (String) obj;
            i = i2;
        }
        return strArr;
    }

    private final Cursor executeCursor() {
        return this.database.rawQuery(buildSelectSql(), toParamArray());
    }

    /**
     * For user 7 on one day against a table named T, this yields "SELECT T.* FROM \nT\nWHERE
     * INSPECTOR_USER_ID = ?  AND  DATE = ? \n", with params "7" and the day's milliseconds; under
     * findFirst, "LIMIT 1\n" is added.
     */
    private final String buildSelectSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        appendTableWildcard(sb);
        sb.append(" FROM \n");
        appendFromClause(sb);
        if (this.whereConditions.size() > 0) {
            sb.append("WHERE ");
            appendWhereClause(sb);
        }
        appendGroupBy(sb);
        appendOrderBy(sb);
        if (this.limit != 0) {
            sb.append("LIMIT ");
            sb.append(this.limit);
            if (this.offset > 0) {
                sb.append(" OFFSET ");
                sb.append(this.offset);
            }
            sb.append("\n");
        } else if (this.offset > 0) {
            sb.append("LIMIT -1 OFFSET ");
            sb.append(this.offset);
            sb.append("\n");
        }
        String sb2 = sb.toString();
        return sb2;
    }

    /**
     * Adds a raw condition with no bound value; any "?" inside it must be filled by addParam calls
     * made in the right order relative to the other conditions.
     */
    public final Query where(String cond) {
        this.whereConditions.add(cond);
        return this;
    }

    public final Query addIntCondition(String field, int value, String operator) {
        return addCondition(field, String.valueOf(value), operator);
    }

    public final Query addLongCondition(String field, long value, String operator) {
        return addCondition(field, String.valueOf(value), operator);
    }

    /**
     * With a null value, "=" becomes IS NULL and any other operator becomes IS NOT NULL. Otherwise
     * the value is queued in params, giving for example " DATE = ? ".
     */
    public final Query addCondition(String field, String value, String operator) {
        String placeholder = " ? ";
        if (value == null) {
            if ("=".equals(operator)) {
                operator = "IS NULL";
            } else {
                operator = "IS NOT NULL";
            }
            // A null test takes no bound parameter.
            placeholder = " ";
        } else {
            this.params.add(value);
        }
        this.whereConditions.add(" " + field + " " + operator + placeholder);
        return this;
    }

    public final Query orderBy(String newOrder) {
        this.orders.add(newOrder);
        return this;
    }

    /**
     * Returns -1 when the database gives no cursor and 0 when the count query returns no row; in
     * both cases with a cursor, try-with-resources closes it.
     */
    public final int count2() {
        int i;
        Cursor cursor = this.database.rawQuery(buildCountSql(), toParamArray());
        if (cursor == null) {
            return -1;
        }
        try (Cursor closing = cursor) {
            if (closing.moveToNext()) {
                i = closing.getInt(0);
            } else {
                i = 0;
            }
            return i;
        }
    }

    public final Query addParam(String value) {
        this.params.add(value);
        return this;
    }

    /**
     * A null cursor yields an empty list, and rows that readRecord cannot turn into an entity are
     * skipped, so the list can be shorter than the row count.
     */
    public final ArrayList getResults() {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = executeCursor();
        if (cursor == null) {
            return arrayList;
        }
        try (Cursor closing = cursor) {
            while (closing.moveToNext()) {
                ActiveRecordBase record = readRecord(closing);
                if (record != null) {
                    arrayList.add(record);
                }
            }
            return arrayList;
        }
    }

    /**
     * Forces limit to 1 for this call and restores the caller's limit in finally even if
     * getResults throws, so the query stays reusable.
     */
    public final ActiveRecordBase findFirst() {
        int i = this.limit;
        ArrayList arrayList;
        try {
            this.limit = 1;
            arrayList = getResults();
            this.limit = i;
            if (arrayList.isEmpty()) {
                return null;
            }
            return (ActiveRecordBase) arrayList.get(0);
        } finally {
            this.limit = i;
        }
    }

    /**
     * Takes column 0 as the row id. A cached entity comes back as it is, without being refreshed
     * from this row. A new one is marked as not new, bound to this query's database and filled
     * from the cursor. Any exception makes the method return null.
     */
    public final ActiveRecordBase readRecord(Cursor set) {
        try {
            // Reuse an already loaded entity with this id if there is one.
            ActiveRecordBase record = this.instance.getEntitiesMap().get(this.theClass, set.getLong(0));
            if (record == null) {
                Object newInstance = this.theClass.newInstance();
                Objects.requireNonNull(newInstance);
                record = (ActiveRecordBase) newInstance;
                record.setNew(false);
                record.setDatabase(this.database);
                record.inflate(set);
            }
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return buildSelectSql();
    }
}
