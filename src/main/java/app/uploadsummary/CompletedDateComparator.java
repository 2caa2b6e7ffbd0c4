/*
 * Orders upload records by completion date, oldest first. compareValues puts a null date before
 * any date that is set.
 */
package app.uploadsummary;

import com.galsabex.android.model.activerecord.InspectionUploadRecord;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class CompletedDateComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((InspectionUploadRecord)t).getCompletionDate(), ((InspectionUploadRecord)t2).getCompletionDate());
    }
}
