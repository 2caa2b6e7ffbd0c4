package app.dordetec;

import kotlin.comparisons.ComparisonsKt;

import com.galsabex.android.model.activerecord.MileageRecord;

import java.util.Comparator;

/**
 * Orders records by date ascending, which the binary search in MileageViewModel relies on.
 */
public final class MileageRecordDateComparator implements Comparator {
    @Override
    public final int compare(Object firstRecord, Object secondRecord) {
        return ComparisonsKt.compareValues(((MileageRecord) firstRecord).getDate(), ((MileageRecord) secondRecord).getDate());
    }
}
