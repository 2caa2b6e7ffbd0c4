/*
 * Orders upload records by upload date, oldest first, with a null date before any date that is
 * set. The share action uses it to order the CSV rows.
 */
package app.uploadsummary;

import com.galsabex.android.model.activerecord.InspectionUploadRecord;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class UploadedDateComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((InspectionUploadRecord)t).getUploadDate(), ((InspectionUploadRecord)t2).getUploadDate());
    }
}
