/*
 * Represents a wall-clock time as an hour and a minute, ordered by hour then minute, and formats
 * it for display. The public constructor wraps values with % 24 and % 60. The private one skips
 * that, so isBetween can use hours of 24 and above for windows that cross midnight. equals and
 * hashCode compare the wrapped values, and the display methods derive 12-hour text from twelveHour
 * and isAm.
 */
package app.photo;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class TimeOfDay implements Comparable {
  public static final TimeOfDayFactory Companion = new TimeOfDayFactory(null);
  private final int hour;
  private final int minute;

  private TimeOfDay(int hour, int minute, boolean normalize) {
    if (normalize) {
      // Each field wraps on its own without carrying, so (25, 70) becomes 1:10.
      this.hour = hour % 24;
      this.minute = minute % 60;
    } else {
      this.hour = hour;
      this.minute = minute;
    }
  }

  public TimeOfDay(int hour, int minute) {
    this(hour, minute, true);
  }

  @Override
  public int compareTo(Object other) {
    return this.compareWith((TimeOfDay)other);
  }

  /**
   * Compares the stored fields as they are, so an unwrapped time from the private constructor,
   * such as 25:00, sorts after 23:59.
   */
  public int compareWith(TimeOfDay other) {
    Intrinsics.checkNotNullParameter(other, "other");
    if (this.hour < other.hour) {
      return -1;
    }
    if (this.hour > other.hour) {
      return 1;
    }
    if (this.minute < other.minute) {
      return -1;
    }
    return this.minute > other.minute ? 1 : 0;
  }

  /**
   * Hour 0 becomes 12, hours 13 to 23 become 1 to 11, and hours 1 to 12 are kept, so 15 gives 3
   * and 12 stays 12.
   */
  public final int twelveHour() {
    if (this.hour > 12) {
      return this.hour - 12;
    }
    return this.hour == 0 ? 12 : this.hour;
  }

  @Override
  public boolean equals(Object other) {
    TimeOfDay timeOfDay = other instanceof TimeOfDay ? (TimeOfDay)other : null;
    if (timeOfDay == null) {
      return false;
    }
    // Compares with % applied, so a time built unwrapped as 25:00 equals 1:00.
    return this.hour % 24 == timeOfDay.hour % 24 && this.minute % 60 == timeOfDay.minute % 60;
  }

  /**
   * Minutes below 30 round down to the hour, and 30 or more go to the next hour. The public
   * constructor wraps 23:45 to 0:00.
   */
  public final TimeOfDay roundToNextHour() {
    if (this.minute < 30) {
      return new TimeOfDay(this.hour, 0);
    }
    return new TimeOfDay(this.hour + 1, 0);
  }

  public final boolean isAm() {
    return this.hour < 12;
  }

  /**
   * Both ends are inclusive. For a window of 22:00 to 2:00, which wraps, the end becomes 26:00.
   * 1:00 lies before the start, becomes 25:00 and is inside; 23:00 stays as it is and is inside;
   * 12:00 becomes 36:00 and is outside.
   */
  public final boolean isBetween(TimeOfDay windowStart, TimeOfDay windowEnd) {
    TimeOfDay t = this;
    Intrinsics.checkNotNullParameter(windowStart, "windowStart");
    Intrinsics.checkNotNullParameter(windowEnd, "windowEnd");
    // A start at or before the end is an ordinary same-day window.
    if (windowStart.compareWith(windowEnd) <= 0) {
      return this.compareTo(windowStart) >= 0 && this.compareTo(windowEnd) <= 0;
    }
    // The window wraps past midnight: move its end, and a time before its start, into the next day.
    TimeOfDay we = new TimeOfDay(windowEnd.hour + 24, windowEnd.minute, false);
    if (this.compareWith(windowStart) < 0) {
      t = new TimeOfDay(this.hour + 24, this.minute, false);
    }
    return t.compareTo(windowStart) >= 0 && t.compareTo(we) <= 0;
  }

  @Override
  public int hashCode() {
    // The same wrapped minute of the day that equals compares, so equal times hash alike; 1:10
    // gives 70.
    return this.hour % 24 * 60 + this.minute % 60;
  }

  public final String toLongString() {
    if (this.isAm()) {
      StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
      // twelveHour supplies the hour and %02d pads the minutes: 9:05 gives "9:05am", and 0:30
      // gives "12:30am".
      String string = String.format("%d:%02dam", Arrays.copyOf(new Object[]{this.twelveHour(), this.minute}, 2));
      Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
      return string;
    }
    StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
    String string = String.format("%d:%02dpm", Arrays.copyOf(new Object[]{this.twelveHour(), this.minute}, 2));
    Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
    return string;
  }

  public final String toShortString() {
    String string;
    TimeOfDay v = this;
    // Times within five minutes of an hour are rounded first, so 9:04 shows "9am" and 9:56 shows
    // "10am". 11:57 rounds to 12:00 and shows "12pm".
    if (this.minute <= 5 || this.minute >= 55) {
      v = this.roundToNextHour();
    }
    if (v.isAm()) {
      if (v.minute == 0) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        string = String.format("%dam", Arrays.copyOf(new Object[]{v.twelveHour()}, 1));
        Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
        return string;
      }
      StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
      string = String.format("%d:%02dam", Arrays.copyOf(new Object[]{v.twelveHour(), v.minute}, 2));
      Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
      return string;
    }
    if (v.minute == 0) {
      StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
      string = String.format("%dpm", Arrays.copyOf(new Object[]{v.twelveHour()}, 1));
      Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
      return string;
    }
    StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
    string = String.format("%d:%02dpm", Arrays.copyOf(new Object[]{v.twelveHour(), v.minute}, 2));
    Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
    return string;
  }

  @Override
  public String toString() {
    StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
    // 24-hour form with padding, so 9:05 gives "09:05".
    String string = String.format("%02d:%02d", Arrays.copyOf(new Object[]{this.hour, this.minute}, 2));
    Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
    return string;
  }
}
