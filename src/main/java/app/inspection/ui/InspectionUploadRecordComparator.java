/*
 * Orders InspectionUploadRecord objects by completion date, earliest first; Kotlin's compareValues
 * places a null date before any non-null one.
 */
package app.inspection.ui;

import com.galsabex.android.model.activerecord.InspectionUploadRecord;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class InspectionUploadRecordComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((InspectionUploadRecord)a).getCompletionDate(), ((InspectionUploadRecord)b).getCompletionDate());
    }

}
