/*
 * Builds InspectionListFragment instances, one method per kind of list. Each method writes an
 * arguments Bundle whose "ListType" entry is the ListType constant's toString. It adds the entries
 * that kind needs: search keywords, explicit ids with a title and two flags, or raw status values.
 * The needs-ECD list carries only its type.
 */
package app.inspection.list;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InspectionListFragmentFactory {
    private InspectionListFragmentFactory() {
    }

    /**
     * Public constructor that takes an unused marker and forwards to the private no-argument
     * constructor.
     */
    public InspectionListFragmentFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public final InspectionListFragment newSearch(String searchKeywords) {
        Intrinsics.checkNotNullParameter(searchKeywords, "searchKeywords");
        InspectionListFragment inspectionListFragment = new InspectionListFragment();
        Bundle bundle = new Bundle();
        // The type is stored as the constant's toString text, not as its ordinal.
        bundle.putString("ListType", ListType.SEARCH.toString());
        bundle.putString("SearchKeywords", searchKeywords);
        inspectionListFragment.setArguments(bundle);
        return inspectionListFragment;
    }

    /**
     * Only ids go into the bundle, not the inspections; an empty list gives an empty
     * array.
     */
    public final InspectionListFragment newExplicitIds(List<InspectionW> list, String title, boolean isMappingAllowed, boolean showLocationSettingInstructions) {
        Intrinsics.checkNotNullParameter(list, "inspections");
        Intrinsics.checkNotNullParameter(title, "title");
        InspectionListFragment inspectionListFragment = new InspectionListFragment();
        Iterable<InspectionW> inspections = list;
        // The list is sized to the input when the input is a Collection, otherwise to 10.
        Collection ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(inspections, 10));
        for (final InspectionW it : inspections) {
            // Each id is boxed into the list and unboxed again by toLongArray. Inspections with
            // ids 7 and 9 give the array {7, 9}.
            ids.add(it.getInspectionId());
        }
        long[] objectItem = CollectionsKt.toLongArray((List) ids);
        Bundle baseBundle = new Bundle();
        baseBundle.putString("ListType", ListType.EXPLICIT_IDS.toString());
        // InspectionIdsArgumentProvider reads this key back into a list of ids.
        baseBundle.putLongArray("InspectionIds", objectItem);
        baseBundle.putString("Title", title);
        baseBundle.putBoolean("IsMappingAllowed", isMappingAllowed);
        baseBundle.putBoolean("ShowLocationSettingInstructions", showLocationSettingInstructions);
        inspectionListFragment.setArguments(baseBundle);
        return inspectionListFragment;
    }

    public final InspectionListFragment newStatusSet(Set<? extends InspectionW.LocalStatus> set) {
        Intrinsics.checkNotNullParameter(set, "inspectionStatusSet");
        InspectionListFragment inspectionListFragment = new InspectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ListType", ListType.STATUS_SET.toString());
        Iterable<? extends InspectionW.LocalStatus> it = set;
        Collection statusValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
        for (final InspectionW.LocalStatus it2 : it) {
            // Each status is stored as its raw int value, in the set's iteration order.
            statusValues.add(it2.getRawValue());
        }
        bundle.putIntArray("InspectionStatusList", CollectionsKt.toIntArray((List) statusValues));
        inspectionListFragment.setArguments(bundle);
        return inspectionListFragment;
    }

    public final InspectionListFragment newNeedsEcd() {
        InspectionListFragment inspectionListFragment = new InspectionListFragment();
        Bundle bundle = new Bundle();
        // Only the type is set; the Bundle carries no ids, statuses or keywords.
        bundle.putString("ListType", ListType.NEEDS_ECD.toString());
        inspectionListFragment.setArguments(bundle);
        return inspectionListFragment;
    }
}
