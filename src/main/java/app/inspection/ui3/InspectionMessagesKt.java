/*
 * Builds user-facing explanations of why an inspection cannot be worked on or completed, from its
 * time-of-day window and its window start date.
 */
package app.inspection.ui3;

import com.galsabex.android.model.activerecord.InspectionW;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import app.photo.TimeOfDay;

import kotlin.jvm.internal.Intrinsics;

public final class InspectionMessagesKt {
  public static final String timeOfDayWindowMessage(InspectionW inspection) {
    Intrinsics.checkNotNullParameter(inspection, "<this>");
    String message;
    TimeOfDay tod;
    if ((tod = inspection.getWindowStartTimeOfDay()) != null) {
      String start;
      if ((start = tod.toLongString()) != null) {
        TimeOfDay endTod;
        if ((endTod = inspection.getWindowEndTimeOfDay()) != null) {
          String end;
          if ((end = endTod.toLongString()) != null) {
            message = "You can only work on this inspection between " + start + " and " + end + ".";
            return message;
          }
        }

        // Reached when the end time or its text is missing, so a start time alone does not produce
        // a partial message.
        message = "";
        return message;
      }
    }

    // Reached when the start time or its text is missing.
    message = "";
    return message;
  }

  public static final String completionBlockedMessage(InspectionW inspection) {
    Intrinsics.checkNotNullParameter(inspection, "<this>");
    String message;
    LocalDate date;
    if ((date = inspection.getWindowStartDate()) == null) {
      message = "Window start date is missing!";
      return message;
    } else {
      // Locale.US keeps weekday and month names in English on any device. The pattern gives the
      // full weekday, the short stand-alone month, the unpadded day and the year.
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEEE LLL d, uuuu", Locale.US);
      message = "You cannot complete this inspection until " + date.format(formatter) + ".";
      return message;
    }
  }

}
