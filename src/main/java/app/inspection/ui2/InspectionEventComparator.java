/*
 * Orders events by creation date, oldest first; compareValues puts a null date before any non-null
 * date and treats two nulls as equal.
 */
package app.inspection.ui2;

import com.galsabex.android.model.activerecord.InspectionEvent;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class InspectionEventComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((InspectionEvent) first).getCreationDate(), ((InspectionEvent) second).getCreationDate());
    }
}
