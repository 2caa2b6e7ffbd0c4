/*
 * Turns an inspection into readable text. statusLabel maps the local status to a display label.
 * describeInspection builds a four-line summary of id, street, inspector company and that label,
 * for example "Inspection ID: 42\nOn: Main St\nCompany ID: 7\nStatus: Open".
 */
package app.inspection3;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.InspectionW;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Regex;

public final class InspectionFormatter {

    /**
     * Maps every LocalStatus to its display label. Any other value throws NoWhenBranchMatchedException, and a null
     * argument fails in the switch.
     */
    public static final String statusLabel(InspectionW.LocalStatus local) {
        String str;
        switch (local) {
            case OPEN:
                str = "Open";
                break;
            case NEEDS_PHOTOS:
                str = "Needs Photos";
                break;
            case READY_FOR_UPLOAD:
                str = "Ready to Upload";
                break;
            case UPLOADED:
                str = "Uploaded";
                break;
            case FOLLOW_UP_NEEDED:
                str = "Follow-up Needed";
                break;
            case CANNOT_UPLOAD:
                str = "Cannot Upload";
                break;
            case UPDATE_ON_WEB:
                str = "Update On Web";
                break;
            case NOT_PRESENT:
                str = "Not Present";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }

    public static final String describeInspection(InspectionW inspection) {
        // The pattern matches a run of digits and spaces at the start, so "12 Main St" becomes
        // "Main St". An address made only of digits and spaces becomes an empty string, not "No
        // address".
        Regex leadingDigits = new Regex("^[0-9 ]+");
        String address = inspection.getAddress1();
        // Strips the leading house number from the address.
        String street = address != null ? leadingDigits.replace(address, "") : null;
        if (street == null) {
            street = "No address";
        }
        StringBuilder builder = new StringBuilder();
        // Every line except the status line ends in a newline, so the result has no trailing
        // newline.
        builder.append("Inspection ID: " + inspection.getInspectionId() + "\n");
        builder.append("On: " + street + "\n");
        Account inspector = inspection.getInspector();
        // When the inspection has no inspector, the line reads "Company ID: -1".
        builder.append("Company ID: " + (inspector != null ? inspector.getCompanyId() : -1) + "\n");
        // A null or unlisted local status makes statusLabel throw, so the whole description fails,
        // not just this line.
        builder.append("Status: " + statusLabel(inspection.getLocalStatus()));
        return builder.toString();
    }
}
