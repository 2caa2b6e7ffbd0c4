/*
 * Sorts mileage records by date for display lists.
 */
package app.mileage;

import com.galsabex.android.model.activerecord.MileageRecord;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders records newest first.
public final class MileageRecordComparator implements Comparator<MileageRecord> {
    @Override
    public final int compare(MileageRecord b, MileageRecord a) {
        // The parameters are named b then a, so comparing a to b reverses the natural date order.
        return ComparisonsKt.compareValues(a.getDate(), b.getDate());
    }
}
