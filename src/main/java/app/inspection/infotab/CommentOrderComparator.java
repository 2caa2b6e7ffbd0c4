/*
 * Negating both timestamps and comparing ascending reverses the order: timestamps 200 and 100
 * become -200 and -100, so 200 sorts first.
 */
package app.inspection.infotab;

import com.galsabex.android.model.activerecord.InspectionCommentW;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders comments newest first
public final class CommentOrderComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(-((InspectionCommentW) t).getTimestamp(), -((InspectionCommentW) t2).getTimestamp());
    }
}
