/*
 * List helpers over inspections: the map position of the first entry, and every single-line
 * address joined with newlines.
 */
package app.util2;

import com.google.android.gms.maps.model.LatLng;
import com.galsabex.android.model.activerecord.InspectionW;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class InspectionListKt {
    public static final LatLng firstLatLng(List<InspectionW> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives null instead of throwing.
        InspectionW inspectionW = (InspectionW) CollectionsKt.firstOrNull((List) list);
        if (inspectionW != null) {
            return inspectionW.getLatLng();
        }
        return null;
    }

    public static final String joinNotes(List<InspectionW> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable<InspectionW> iterable = list;
        // Sized to the list length; 10 applies only to iterables of unknown size.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) iterable, 10));
        Iterator<InspectionW> it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getSingleLineAddress());
        }
        // One address a line.
        return CollectionsKt.joinToString(CollectionsKt.toList(arrayList), "\n", "", "", -1, "...", null);
    }
}
