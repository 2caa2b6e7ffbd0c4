/*
 * Holds a calendar date as plain year, month and day ints, so equality, hashing and ordering use
 * these fields alone. A Date is split into fields through per-field formatters, text is parsed
 * with the shared yyyy-MM-dd formatter, and toDate rebuilds local midnight from the fields by
 * reparsing. Day arithmetic goes through Calendar and returns a new object, and rangeTo links
 * dates into DayRange.
 */
package app.photo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Date without time, with formatting utils.
 */
public final class LocalDate2 implements Comparable {
    /**
     * The ISO formatter serves both parsing and toDate; each of the other three writes one field
     * of a Date as text, which is then parsed into an int.
     */
    private static final SimpleDateFormat isoFormatter;
    private static final SimpleDateFormat yearFormatter;
    private static final SimpleDateFormat monthFormatter;
    private static final SimpleDateFormat dayFormatter;
    /**
     * Supplies today() for callers that need the current date.
     */
    public static final LocalDateCompanion Companion = new LocalDateCompanion(null);
    private final int year;
    private final int month;
    private final int day;

    static {
        Locale locale = Locale.US;
        isoFormatter = new SimpleDateFormat("yyyy-MM-dd", locale);
        yearFormatter = new SimpleDateFormat("yyyy", locale);
        monthFormatter = new SimpleDateFormat("MM", locale);
        dayFormatter = new SimpleDateFormat("dd", locale);
    }

    public LocalDate2(int year, int month, int day) throws ParseException {
        // The fields are joined as text and reparsed, so out-of-range parts roll over under
        // SimpleDateFormat's default lenient parsing: (2023, 13, 1) becomes "2023-13-1" and parses
        // to 2024-01-01.
        this(year + "-" + month + "-" + day);
    }

    public LocalDate2(String string) throws ParseException {
        this(parseDate(string));
    }

    /**
     * The formatters use the default time zone, so the stored day is the local calendar day that
     * the instant falls on.
     */
    public LocalDate2(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        String yearText = yearFormatter.format(date);
        Intrinsics.checkNotNullExpressionValue(yearText, "yearFormatter.format(date)");
        this.year = Integer.parseInt(yearText);
        String monthText = monthFormatter.format(date);
        Intrinsics.checkNotNullExpressionValue(monthText, "monthFormatter.format(date)");
        this.month = Integer.parseInt(monthText);
        String dayText = dayFormatter.format(date);
        Intrinsics.checkNotNullExpressionValue(dayText, "dayFormatter.format(date)");
        this.day = Integer.parseInt(dayText);
    }

    private static Date parseDate(String string) throws ParseException {
        Intrinsics.checkNotNullParameter(string, "string");
        Date date = isoFormatter.parse(string);
        if (date == null) {
            throw new IllegalArgumentException(string + " is not a LocalDate");
        }
        return date;
    }

    @Override
    public int compareTo(Object other) {
        return compareDate((LocalDate2) other);
    }

    /**
     * compareTo with proper types.
     */
    public int compareDate(LocalDate2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        if (year > other.year) {
            return 1;
        }
        if (year < other.year) {
            return -1;
        }
        if (month > other.month) {
            return 1;
        }
        if (month < other.month) {
            return -1;
        }
        if (day > other.day) {
            return 1;
        }
        if (day < other.day) {
            return -1;
        }
        return 0;
    }

    /**
     * Formats this object with the provided pattern.
     */
    public final String format2(String format) {
        Intrinsics.checkNotNullParameter(format, "format");
        // A new formatter is built for each call from the caller's pattern, in the US locale, and
        // applied to local midnight of this day.
        String formatted = new SimpleDateFormat(format, Locale.US).format(toDate());
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(startOfDay)");
        return formatted;
    }

    @Override
    public boolean equals(Object other) {
        LocalDate2 date;
        if (other instanceof LocalDate2) {
            date = (LocalDate2) other;
        } else {
            date = null;
        }
        if (date == null) {
            return false;
        }
        // Matches compareDate: two dates are equal exactly when it would return 0.
        return year == date.year && month == date.month && day == date.day;
    }

    @Override
    public int hashCode() {
        // Equal dates always hash alike, and different dates may share a hash: in one year, day 13
        // of month 1 gives 13 + 12 = 25, as does day 1 of month 2 (1 + 24).
        return day + month * 12 + year * 366;
    }

    /**
     * @return the year component.
     */
    public final int getYear() {
        return year;
    }

    /**
     * @return the month component.
     */
    public final int getMonth() {
        return month;
    }

    /**
     * @return the day component.
     */
    public final int getDay() {
        return day;
    }

    public final Date toDate() {
        try {
            // Parsing the date alone gives midnight of that day in the default time zone.
            Date date = isoFormatter.parse(year + "-" + month + "-" + day);
            Intrinsics.checkNotNull(date);
            return date;
        } catch (ParseException e) {
            // The ParseException propagates unchanged, even though toDate declares no checked
            // exception.
            throw rethrow(e);
        }
    }

    /**
     * Subtracts the provided number of days from this object.
     */
    public final LocalDate2 minusDays(int days) {
        // minusDays(n) is plusDays(-n), so a negative argument moves forward.
        return plusDays(days * -1);
    }

    /**
     * Adds the provided number of days to this object.
     */
    public final LocalDate2 plusDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(toDate());
        // Adding to DAY_OF_MONTH rolls over month and year ends: 2024-02-28 plus 2 gives
        // 2024-03-01, since 2024 has a February 29.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return new LocalDate2(time);
    }

    /**
     * Range operator.
     */
    public final DayRange rangeTo(LocalDate2 that) {
        Intrinsics.checkNotNullParameter(that, "that");
        // The two ends are not ordered here; a later this than that gives an empty range.
        return new DayRange(this, that);
    }

    @Override
    public String toString() {
        // Month and day are zero-padded and the year is not, so (2024, 3, 5) prints as 2024-03-05.
        String text = String.format("%d-%02d-%02d", year, month, day);
        Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
        return text;
    }

    // The parse failure is passed on without being declared, as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
