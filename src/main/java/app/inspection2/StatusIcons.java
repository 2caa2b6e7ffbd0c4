/*
 * Maps an inspection's local status to the drawable resource id shown as the status icon in an
 * inspection cell.
 */
package app.inspection2;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.NoWhenBranchMatchedException;

public final class StatusIcons {
    /**
     * Each of the eight listed statuses has its own drawable; for example, READY_FOR_UPLOAD gives
     * badge_icon_status_ready_to_upload.
     */
    private static final int resourceForStatus(InspectionW inspection) {
        InspectionW.LocalStatus status = inspection.getLocalStatus();
        int res = 0;
        // A null status throws NullPointerException at this switch before any case is checked.
        switch (status) {
            case OPEN:
                res = R.drawable.badge_icon_status_open;
                break;
            case NEEDS_PHOTOS:
                res = R.drawable.badge_icon_status_needs_photos;
                break;
            case READY_FOR_UPLOAD:
                res = R.drawable.badge_icon_status_ready_to_upload;
                break;
            case UPLOADED:
                res = R.drawable.upload;
                break;
            case FOLLOW_UP_NEEDED:
                res = R.drawable.badge_icon_status_open_follow_up;
                break;
            case UPDATE_ON_WEB:
                res = R.drawable.badge_icon_status_update_on_web;
                break;
            case CANNOT_UPLOAD:
                res = R.drawable.badge_icon_status_cannot_upload;
                break;
            case NOT_PRESENT:
                res = R.drawable.missing_image_placeholder;
                break;
            default:
                // Reached by any status value not listed above; it throws instead of returning 0,
                // which is not a valid drawable.
                throw new NoWhenBranchMatchedException();
        }
        return res;
    }

    public static final int getStatusIconResource(InspectionW inspection) {
        return resourceForStatus(inspection);
    }
}
