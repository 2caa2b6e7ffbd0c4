/*
 * Defers LocalDate.parse on a stored string so ServerInspection can run it through invokeOrNull.
 * The parse accepts only ISO-8601 yyyy-MM-dd text and throws for anything else.
 */
package app.inspection;

import java.time.LocalDate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocalDateSupplier extends Lambda implements Function0 {
    final String dateString;

    LocalDateSupplier(String dateString) {
        super(0);
        this.dateString = dateString;
    }

    @Override
    public final LocalDate invoke() {
        return LocalDate.parse(dateString);
    }
}
