/*
 * Copies a Menu's items into a list by index in menu order; an empty menu gives an empty list.
 */
package app.util2;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class MenuUtilsKt {
    public static final List<MenuItem> getMenuItems(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "<this>");
        // until excludes its end, so the range runs from 0 to size minus one and the list is
        // presized to size.
        Iterable until = RangesKt.until(0, menu.size());
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(until, 10));
        Iterator it = until.iterator();
        while (it.hasNext()) {
            arrayList.add(menu.getItem(((IntIterator) it).nextInt()));
        }
        return (List) arrayList;
    }
}
