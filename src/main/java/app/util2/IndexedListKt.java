/*
 * Converts an org.json JSONArray into a plain list by walking indices 0 to length minus one,
 * keeping only entries that can be read as the requested type, in array order.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class IndexedListKt {
    // Values that cannot be read as an int are skipped.
    public static final List<Integer> toIntList(JSONArray indexedSource) {
        Intrinsics.checkNotNullParameter(indexedSource, "<this>");
        // until excludes the end, so an empty array yields an empty list.
        Iterable indices = RangesKt.until(0, indexedSource.length());
        ArrayList arrayList = new ArrayList();
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            Integer value = null;
            try {
                // getInt also accepts numbers stored as strings and truncates fractional ones; it
                // throws for other values, which leaves value null so the entry is dropped.
                value = indexedSource.getInt(index);
            } catch (Exception ignored) {
            }
            if (value != null) {
                arrayList.add(value);
            }
        }
        return arrayList;
    }

    // Values that cannot be read as a string are skipped.
    public static final List<String> toStringList(JSONArray indexedSource) {
        Intrinsics.checkNotNullParameter(indexedSource, "<this>");
        Iterable indices = RangesKt.until(0, indexedSource.length());
        ArrayList arrayList = new ArrayList();
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            String value = null;
            try {
                // getString turns other non-null values into text, so most entries are kept; a
                // throw leaves value null and the entry is dropped.
                value = indexedSource.getString(index);
            } catch (Exception ignored) {
            }
            if (value != null) {
                arrayList.add(value);
            }
        }
        return arrayList;
    }
}
