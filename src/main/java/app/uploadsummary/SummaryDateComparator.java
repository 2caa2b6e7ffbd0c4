/*
 * Orders summary items by date, newest first, because the arguments are compared in reverse.
 */
package app.uploadsummary;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SummaryDateComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((SummaryItem)t2).getDate(), ((SummaryItem)t).getDate());
    }
}
