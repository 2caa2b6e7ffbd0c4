/*
 * Maps each java.time day of the week to a fixed English plural such as Mondays, regardless of
 * locale.
 */
package app.util2;

import java.time.DayOfWeek;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class DayOfWeekExtensionsKt {
    public static final String toPluralName(DayOfWeek dayOfWeek) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "<this>");
        switch (dayOfWeek) {
            case MONDAY:
                return "Mondays";
            case TUESDAY:
                return "Tuesdays";
            case WEDNESDAY:
                return "Wednesdays";
            case THURSDAY:
                return "Thursdays";
            case FRIDAY:
                return "Fridays";
            case SATURDAY:
                return "Saturdays";
            case SUNDAY:
                return "Sundays";
            // All seven constants are covered above, so no current DayOfWeek value reaches this
            // throw.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
