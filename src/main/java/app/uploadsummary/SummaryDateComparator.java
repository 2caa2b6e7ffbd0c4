package app.uploadsummary;

import java.util.Comparator;

/**
 * Arguments are swapped, so the newest date comes first.
 */
public final class SummaryDateComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return k6.a_2.a(((SummaryItem)t2).getDate(), ((SummaryItem)t).getDate());
    }
}
