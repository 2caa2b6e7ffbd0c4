/*
 * Provides today(), which builds a LocalDate2 from the current instant, read as a day in the
 * default time zone.
 */
package app.photo;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocalDateCompanion {

    private LocalDateCompanion() {
        super();
    }

    public LocalDateCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final LocalDate2 today() {
        return new LocalDate2(new Date());
    }
}
