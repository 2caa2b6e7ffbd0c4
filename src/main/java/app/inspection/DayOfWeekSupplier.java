/*
 * Defers DayOfWeek.of on a stored number so ServerInspection can run it through invokeOrNull. The
 * call throws for values outside 1 to 7.
 */
package app.inspection;

import java.time.DayOfWeek;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DayOfWeekSupplier extends Lambda implements Function0 {
    final int dayValue;

    DayOfWeekSupplier(int dayValue) {
        super(0);
        this.dayValue = dayValue;
    }

    @Override
    public final DayOfWeek invoke() {
        return DayOfWeek.of(dayValue);
    }
}
