/*
 * Orders label texts by natural String order, with null before any string.
 */
package app.images;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StringComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((String) a, (String) b);
    }
}
