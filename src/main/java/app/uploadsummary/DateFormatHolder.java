/*
 * Gives access to the single SimpleDateFormat held by UploadRecordSharer, which CsvExporter uses
 * for completion and upload dates.
 */
package app.uploadsummary;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DateFormatHolder {
    private DateFormatHolder() {
    }

    public DateFormatHolder(DefaultConstructorMarker marker) {
        this();
    }

    public final SimpleDateFormat getDateFormat() {
        return UploadRecordSharer.getDateFormat();
    }
}
