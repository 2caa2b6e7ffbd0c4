/*
 * Turns parallel arrays of column names and sort directions into case-insensitive ORDER BY terms
 * on a Query.
 */
package com.galsabex.android.model.activerecord;

import kotlin.collections.ArraysKt;

public final class InspectionDaoActiveRecordKt {

    private static final void appendOrderBy(final Query query, final String[] orderByColumns, final String[] orderDirections) {
        if (orderByColumns == null) {
            return;
        }

        final int length = orderByColumns.length;

        for(int index = 0; index < length; ++index) {
            final String column = orderByColumns[index];
            // getOrNull yields null past the end of orderDirections, and directions beyond the
            // column count are ignored. Columns ["City","Zip"] with directions ["DESC"] give "City
            // COLLATE NOCASE DESC" and then "Zip COLLATE NOCASE ASC".
            String direction = orderDirections != null ? ArraysKt.getOrNull(orderDirections, index) : null;
            if (direction == null) {
                // columns without a given direction are sorted ascending
                direction = "ASC";
            }
            query.orderBy(column + " COLLATE NOCASE " + direction );
        }

    }

    public static final void applyOrdering(final Query query, final String[] orderByColumns, final String[] orderDirections) {
        // Public entry point that InspectionDaoActiveRecord calls, and it delegates unchanged.
        appendOrderBy(query, orderByColumns, orderDirections);
    }
}
