/*
 * Home list row for a group of statuses and the number of matching items; selecting the row passes
 * the status set to the host.
 */
package app.home;

import java.util.Set;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StatusSetEntry implements ListEntry {
    private final int count;
    private final Set<? extends InspectionW.LocalStatus> statusSet;

    public StatusSetEntry(Set<? extends InspectionW.LocalStatus> statusSet, int count) {
        Intrinsics.checkNotNullParameter(statusSet, "statusSet");
        this.statusSet = statusSet;
        this.count = count;
    }

    @Override
    public String getTitle() {
        // The labels are joined with " & " and no limit, then the count is appended: OPEN and
        // FOLLOW_UP_NEEDED with a count of 5 give "<open label> & <follow-up label> (5)".
        return CollectionsKt.joinToString(CollectionsKt.toList(this.statusSet), " & ", "", "", -1, "...", StatusLabelFormatter.INSTANCE) + " (" + this.count + ")";
    }

    @Override
    public int getIconRes() {
        // Returns -1 for any set that has no icon rule.
        return StatusBadgeKt.badgeIconFor(this.statusSet);
    }

    public final Set<? extends InspectionW.LocalStatus> getStatuses() {
        return this.statusSet;
    }
}
