/*
 * True only for dates strictly before today in the system default time zone; today itself gives
 * false.
 */
package app.util2;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtilsKt {
    public static final boolean isBeforeToday(LocalDate localDate) {
        Intrinsics.checkNotNullParameter(localDate, "<this>");
        return localDate.isBefore(LocalDate.now());
    }
}
