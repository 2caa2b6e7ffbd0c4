/*
 * Represents an inclusive span of calendar days as a Kotlin ClosedRange of LocalDate2. Membership
 * uses the default ClosedRange test (start <= value <= endInclusive by compareTo), and iteration
 * walks one day at a time through DayRangeIterator.
 */
package app.photo;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.ranges.ClosedRange;

/**
 * A range of days.
 */
public final class DayRange implements ClosedRange, Iterable<LocalDate2>, KMappedMarker {
    private final LocalDate2 start;
    private final LocalDate2 endInclusive;

    public DayRange(LocalDate2 start, LocalDate2 endInclusive) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(endInclusive, "endInclusive");
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean contains(Comparable value) {
        return containsDate((LocalDate2) value);
    }

    @Override
    public boolean isEmpty() {
        // Empty only when start compares after endInclusive; a range whose two ends are equal
        // holds one day.
        return ClosedRange.DefaultImpls.isEmpty(this);
    }

    @Override
    public Iterator<LocalDate2> iterator() {
        // Each call starts a new iterator, so the same range can be iterated more than once.
        return new DayRangeIterator(getStart(), getEndInclusive());
    }

    /**
     * @return whether the given day is between start and endInclusive, inclusive.
     */
    public boolean containsDate(LocalDate2 day) {
        return ClosedRange.DefaultImpls.contains(this, day);
    }

    @Override
    public LocalDate2 getEndInclusive() {
        return endInclusive;
    }

    @Override
    public LocalDate2 getStart() {
        return start;
    }
}
