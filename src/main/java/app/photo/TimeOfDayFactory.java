/*
 * Builds TimeOfDay values from "hour:minute" text, or from a Date's 24-hour clock fields in the
 * default time zone.
 */
package app.photo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util2.StringExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimeOfDayFactory {
    private TimeOfDayFactory() {
    }

    public TimeOfDayFactory(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Gives null for null input, for text that does not split into exactly two parts (e.g.
     * "07:05:00"), and for any part toIntOrNull rejects. Hour and minute are not range-checked
     * here.
     */
    public final TimeOfDay parseTimeOfDay(String str) {
        Integer hourValue;
        if (str == null) {
            return null;
        }
        List parts = StringsKt.split(str, new String[]{":"}, false, 0);
        if (parts.size() != 2 || (hourValue = StringExtensionsKt.toIntOrNull((String) parts.get(0))) == null) {
            return null;
        }
        int hour = hourValue.intValue();
        Integer minuteValue = StringExtensionsKt.toIntOrNull((String) parts.get(1));
        if (minuteValue == null) {
            return null;
        }
        int minute = minuteValue.intValue();
        return new TimeOfDay(hour, minute);
    }

    public final TimeOfDay fromDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Calendar.getInstance uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new TimeOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public final TimeOfDay now() {
        return fromDate(new Date());
    }
}
