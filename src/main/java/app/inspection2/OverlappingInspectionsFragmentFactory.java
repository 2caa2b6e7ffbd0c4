/*
 * Creates an InspectionFragment whose arguments carry the ids of the given inspections as a long
 * array under "InspectionIds", the key that InspectionIdsLazy reads back.
 */
package app.inspection2;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OverlappingInspectionsFragmentFactory {

    private OverlappingInspectionsFragmentFactory() {}

    public OverlappingInspectionsFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final InspectionFragment newInstance(List inspections) {
        Intrinsics.checkNotNullParameter(inspections, "inspections");
        InspectionFragment fragment = new InspectionFragment();
        Iterable items = (Iterable) inspections;

        Collection destination;
        // The initial capacity is the collection size, or 10 when the input is an Iterable of
        // unknown size.
        destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator iterator;
        iterator = ((Iterable<InspectionW>)items).iterator();
        while (iterator.hasNext()) {
            // Ids keep the input order and duplicates are kept; an empty list gives an empty
            // array.
            InspectionW item = (InspectionW)iterator.next();
            destination.add(item.getInspectionId());
        }
        long[] ids = CollectionsKt.toLongArray(destination);
        Bundle arguments = new Bundle();
        arguments.putLongArray("InspectionIds", ids);
        fragment.setArguments(arguments);
        return fragment;
    }
}
