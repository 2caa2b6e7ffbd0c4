package app.uploadsummary;

import java.text.SimpleDateFormat;

/**
 * Gives shared access to the one CSV date format.
 */
public final class DateFormatHolder {
    private DateFormatHolder() {
    }

    public DateFormatHolder(u6.i_2 marker) {
        this();
    }

    public final SimpleDateFormat getDateFormat() {
        return UploadRecordSharer.getDateFormat();
    }
}
