/*
 * Maps the four lower camel-case mode names to DateMode constants and returns null for null or
 * unrecognized input.
 */
package app.form2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DateModeParser {
    private DateModeParser() {
    }

    /**
     * Only delegates to the private constructor; the argument is ignored.
     */
    public DateModeParser(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public final DateMode parseMode(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "localDate":
                return DateMode.LOCAL_DATE;
            case "localTime":
                return DateMode.LOCAL_TIME;
            case "localDateTime":
                return DateMode.LOCAL_DATE_TIME;
            case "dateTime":
                return DateMode.DATE_TIME;
            // Matching is exact and case-sensitive, so "LocalDate" or "local_date" give null.
            default:
                return null;
        }
    }
}
