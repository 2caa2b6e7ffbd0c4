/*
 * View tree helpers used to tint event rows, plus the display text for an event status.
 */
package app.inspection.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.galsabex.android.model.activerecord.InspectionEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class EventViewUtilsKt {
    public static final List<View> getChildViews(ViewGroup group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        // Covers indices 0 up to childCount minus one; a group with no children gives an empty
        // list.
        Iterable indices = RangesKt.until(0, group.getChildCount());
        // Sized to the number of indices before any child is added.
        Collection children = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            children.add(group.getChildAt(index));
        }
        return (List) children;
    }

    // Collects all views below the group, depth first, each view before its own children
    public static final List<View> getDescendantViews(ViewGroup group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        // Example: children A (a ViewGroup holding B) and C give the list A, B, C, with each
        // nested group expanded by recursion. An empty group gives an empty list.
        Iterable children = (Iterable) getChildViews(group);
        Collection descendants = new ArrayList();
        for (Object element : children) {
            View child = (View) element;
            CollectionsKt.addAll(descendants, (Iterable) (child instanceof ViewGroup
                    ? CollectionsKt.plus((Collection) CollectionsKt.listOf(child), (Iterable) getDescendantViews((ViewGroup) child))
                    : CollectionsKt.listOf(child)));
        }
        return (List) descendants;
    }

    /**
     * Any status other than these three throws NoWhenBranchMatchedException, so a new status needs
     * its own label here.
     */
    public static final String statusLabel(InspectionEvent.Status status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        String label;
        switch (status) {
            case PENDING:
                label = "Pending";
                break;
            case APPROVED:
                label = "Approved";
                break;
            case REJECTED:
                label = "Rejected";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return label;
    }
}
