/*
 * Orders MileageRecord objects by their dates through ComparisonsKt.a; any other argument type
 * fails the cast with ClassCastException.
 */
package app.dordetec;

import app.comparisons.ComparisonsKt;

import com.galsabex.android.model.activerecord.MileageRecord;

import java.util.Comparator;

public final class MileageRecordDateComparator implements Comparator {
    @Override
    public final int compare(Object firstRecord, Object secondRecord) {
        return ComparisonsKt.a(((MileageRecord) firstRecord).getDate(), ((MileageRecord) secondRecord).getDate());
    }
}
