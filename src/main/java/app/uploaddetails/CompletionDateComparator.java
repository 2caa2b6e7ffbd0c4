/*
 * Orders InspectionUploadRecord objects by completion date, earliest first; compareValues puts a
 * null date before any non-null one, and any other argument type fails the cast.
 */
package app.uploaddetails;

import com.galsabex.android.model.activerecord.InspectionUploadRecord;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class CompletionDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        InspectionUploadRecord record = (InspectionUploadRecord) obj;
        return ComparisonsKt.compareValues(record.getCompletionDate(), ((InspectionUploadRecord) obj2).getCompletionDate());
    }
}
