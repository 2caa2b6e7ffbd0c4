package app.uploadsummary;

import com.galsabex.android.model.activerecord.InspectionUploadRecord;

import java.util.Comparator;

/**
 * Orders upload records by upload date, oldest first.
 */
public final class UploadedDateComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return k6.a_2.a(((InspectionUploadRecord)t).getUploadDate(), ((InspectionUploadRecord)t2).getUploadDate());
    }
}
