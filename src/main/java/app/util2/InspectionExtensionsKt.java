/*
 * Derives display text and status flags from an inspection: a short date-window label, whether it
 * has waypoints, its coordinates as integer micro-degrees, and whether it is open, overdue or
 * needs attention. The date checks compare against LocalDate.now(), so results follow the device's
 * current date and time zone.
 */
package app.util2;

import com.galsabex.android.model.activerecord.InspectionW;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.collections.CollectionsKt;
import app.syretix.InspectionGroupKey;

public final class InspectionExtensionsKt {
    /**
     * Pattern LLL d gives a short standalone month name followed by the day, with no padding and
     * no year, in US English.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("LLL d", Locale.US);

    public static final String dateWindowText(InspectionW inspectionW) {
        LocalDate pendingStart;
        Intrinsics.checkNotNullParameter(inspectionW, "<this>");
        LocalDate windowStartDate = inspectionW.getWindowStartDate();
        // A window start that is today or already past is not shown
        if (windowStartDate == null || windowStartDate.compareTo(LocalDate.now()) > 0) {
            // A null start also lands here and stays null.
            pendingStart = windowStartDate;
        } else {
            pendingStart = null;
        }
        LocalDate dueDate = inspectionW.getDueDate();
        String str = "";
        // Three outcomes: both dates give "start - due", a start alone gives "Window starts ...",
        // a due date alone gives "Due ..."; with neither, the empty string is returned.
        if (pendingStart != null || dueDate != null) {
            if (pendingStart != null && dueDate != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                Locale locale = Locale.US;
                Object[] objArr = new Object[2];
                DateTimeFormatter dateTimeFormatter = dateFormatter;
                objArr[0] = pendingStart.format(dateTimeFormatter);
                objArr[1] = dueDate.format(dateTimeFormatter);
                // Both dates use the same formatter, and the due date is shown even when it has
                // passed.
                str = String.format(locale, "%s - %s", Arrays.copyOf(objArr, 2));
                Intrinsics.checkNotNullExpressionValue(str, "format(locale, format, *args)");
            } else if (pendingStart != null) {
                StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
                String strFormat = String.format(Locale.US, "Window starts %s", Arrays.copyOf(new Object[]{pendingStart.format(dateFormatter)}, 1));
                Intrinsics.checkNotNullExpressionValue(strFormat, "format(locale, format, *args)");
                str = strFormat;
            } else if (dueDate != null) {
                StringCompanionObject stringCompanion3 = StringCompanionObject.INSTANCE;
                String strFormat2 = String.format(Locale.US, "Due %s", Arrays.copyOf(new Object[]{dueDate.format(dateFormatter)}, 1));
                Intrinsics.checkNotNullExpressionValue(strFormat2, "format(locale, format, *args)");
                str = strFormat2;
            }
        }
        return str;
    }

    public static final boolean hasAttachments(InspectionW inspectionW) {
        Intrinsics.checkNotNullParameter(inspectionW, "<this>");
        // True when the waypoint list is non-empty.
        return !inspectionW.getWaypoints().isEmpty();
    }

    // Coordinates in millionths of a degree, or null when either is missing.
    public static final InspectionGroupKey getMicroCoordinates(InspectionW inspectionW) {
        Intrinsics.checkNotNullParameter(inspectionW, "<this>");
        Double latitude = inspectionW.getLatitude();
        if (latitude != null) {
            double latitudeValue = latitude.doubleValue();
            Double longitude = inspectionW.getLongitude();
            if (longitude != null) {
                double longitudeValue = longitude.doubleValue();
                // Multiplying by 1,000,000 and casting truncates toward zero, e.g. 12.3456789
                // becomes 12345678; degrees up to 180 fit well inside int range.
                return new InspectionGroupKey((int) (1000000 * latitudeValue), (int) (1000000 * longitudeValue));
            }
        }
        return null;
    }

    public static final boolean isOpenOrFollowUp(InspectionW inspectionW) {
        Intrinsics.checkNotNullParameter(inspectionW, "<this>");
        // Both must hold: status OPEN or FOLLOW_UP_NEEDED, and isWithinWindowStart true; a null
        // status matches neither.
        return CollectionsKt.listOf((Object[]) new InspectionW.LocalStatus[]{InspectionW.LocalStatus.OPEN, InspectionW.LocalStatus.FOLLOW_UP_NEEDED}).contains(inspectionW.getLocalStatus()) && inspectionW.isWithinWindowStart();
    }

    public static final boolean isOverdue(InspectionW inspectionW) {
        Intrinsics.checkNotNullParameter(inspectionW, "<this>");
        LocalDate dueDate = inspectionW.getDueDate();
        // A due date of today already counts as overdue; a missing due date never does.
        return dueDate != null && dueDate.compareTo(LocalDate.now()) <= 0;
    }

    public static final boolean needsAttention(InspectionW inspectionW) {
        Intrinsics.checkNotNullParameter(inspectionW, "<this>");
        // Cancelled inspections need attention whatever their due date.
        return isOverdue(inspectionW) || inspectionW.isCancelled();
    }
}
