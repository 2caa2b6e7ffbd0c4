/*
 * Orders mileage records by date, earliest first; compareValues places a null date before any
 * non-null one.
 */
package app.mileage;

import com.galsabex.android.model.activerecord.MileageRecord;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MileageRecordDateComparator implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((MileageRecord)t1).getDate(), ((MileageRecord)t2).getDate());
    }
}
