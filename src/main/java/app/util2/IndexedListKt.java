package app.util2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collections.Intrinsics;
import app.indexed.IndexedSource;
import j6.IntIterator;
import app.ranges.RangesKt;

public final class IndexedListKt {
    // Values that cannot be read as an int are skipped.
    public static final List<Integer> toIntList(IndexedSource indexedSource) {
        Intrinsics.checkNotNullParameter(indexedSource, "<this>");
        // Indices run from 0 up to but not including the size.
        Iterable indices = RangesKt.until(0, indexedSource.getSize());
        ArrayList arrayList = new ArrayList();
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            Integer value = null;
            try {
                // Any exception reading one index skips it without stopping the loop.
                value = indexedSource.getInt(index);
            } catch (Exception ignored) {
            }
            // Null values are dropped, so the list can be shorter than the source.
            if (value != null) {
                arrayList.add(value);
            }
        }
        return arrayList;
    }

    // Values that cannot be read as a string are skipped.
    public static final List<String> toStringList(IndexedSource indexedSource) {
        Intrinsics.checkNotNullParameter(indexedSource, "<this>");
        Iterable indices = RangesKt.until(0, indexedSource.getSize());
        ArrayList arrayList = new ArrayList();
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            String value = null;
            try {
                // Read failures and nulls are skipped, as in toIntList.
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
