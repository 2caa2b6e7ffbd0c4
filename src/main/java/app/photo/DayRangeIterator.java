/*
 * Steps through consecutive days from a start date up to and including an end date, making each
 * following day with plusDays(1) and holding the next day to return as mutable state.
 */
package app.photo;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterator for a day range.
 */
public final class DayRangeIterator implements Iterator<LocalDate2>, KMappedMarker {
    private final LocalDate2 endInclusive;
    private LocalDate2 current;

    public DayRangeIterator(LocalDate2 start, LocalDate2 endInclusive) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(endInclusive, "endInclusive");
        this.endInclusive = endInclusive;
        this.current = start;
    }

    @Override
    public LocalDate2 next() {
        // next does not consult hasNext, so callers must check hasNext first to stop at
        // endInclusive.
        LocalDate2 current = this.current;
        this.current = current.plusDays(1);
        return current;
    }

    @Override
    public boolean hasNext() {
        // When start is after endInclusive this is false on the first call, so nothing is yielded.
        return current.compareDate(endInclusive) <= 0;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
