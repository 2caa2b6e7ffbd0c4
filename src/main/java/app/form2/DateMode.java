/*
 * Lists four date and time modes. Each has a display pattern used in messages and a JSON pattern
 * used for stored text, both in Locale.US. Each getter builds a new SimpleDateFormat on every
 * call, so no formatter instance is shared between callers.
 */
package app.form2;

import java.text.SimpleDateFormat;
import java.util.Locale;
import kotlin.NoWhenBranchMatchedException;

public enum DateMode {
    LOCAL_DATE,
    LOCAL_TIME,
    LOCAL_DATE_TIME,
    DATE_TIME;

    /**
     * Shared parser instance that turns mode names into these constants.
     */
    public static final DateModeParser Companion = new DateModeParser(null);

    public final SimpleDateFormat getDisplayFormat() {
        String str;
        switch (this) {
            case LOCAL_DATE:
                str = "MMMM d, yyyy";
                break;
            case LOCAL_TIME:
                // The display patterns use a 12-hour clock with an AM/PM marker, while the JSON
                // patterns use 24-hour HH.
                str = "hh:mm a";
                break;
            case LOCAL_DATE_TIME:
                str = "MMM d, yyyy hh:mm a";
                break;
            case DATE_TIME:
                str = "MMM d, yyyy hh:mm a z";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new SimpleDateFormat(str, Locale.US);
    }

    public final SimpleDateFormat getJsonFormat() {
        String str;
        switch (this) {
            case LOCAL_DATE:
                str = "yyyy-MM-dd";
                break;
            case LOCAL_TIME:
                str = "HH:mm";
                break;
            case LOCAL_DATE_TIME:
                str = "yyyy-MM-dd'T'HH:mm";
                break;
            case DATE_TIME:
                // Only DATE_TIME stores a zone offset (Z, such as +0100); the other modes parse
                // and format in the default time zone.
                str = "yyyy-MM-dd'T'HH:mmZ";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new SimpleDateFormat(str, Locale.US);
    }

}
