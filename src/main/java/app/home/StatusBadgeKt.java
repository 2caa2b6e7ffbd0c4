/*
 * Chooses the badge icon drawable for a set of inspection statuses.
 */
package app.home;

import app.photo.AppUtils;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.util.Set;

public final class StatusBadgeKt {
    public static final int badgeIconFor(Set<? extends InspectionW.LocalStatus> set) {
        return resolveBadgeIcon(set);
    }

    /**
     * A single status uses its own icon, and the open plus follow-up pair uses the combined icon,
     * because set equality ignores order. Any other set, including an empty one, gives -1.
     */
    private static final int resolveBadgeIcon(Set<? extends InspectionW.LocalStatus> statuses) {
        if (statuses.size() == 1) {
            return AppUtils.INSTANCE.badgeIconFor((InspectionW.LocalStatus) CollectionsKt.single(statuses));
        }
        if (statuses.equals(SetsKt.setOf(new InspectionW.LocalStatus[]{InspectionW.LocalStatus.OPEN, InspectionW.LocalStatus.FOLLOW_UP_NEEDED}))) {
            return R.drawable.badge_icon_status_open_follow_up;
        }
        return -1;
    }
}
