/*
 * Chooses the map marker bitmap for a group of inspections. getMarkerIcon forwards to
 * clusterMarkerIcon, which returns null for an empty list, hands a single inspection to
 * singleMarkerIcon, and otherwise merges the group into one status via dominantStatus plus three
 * any-of flags. In both paths the status selects a marker family and the flags pick a variant,
 * with routed (hasAttachments) checked first, then the new and urgent forms where a family has
 * them. Only the single-inspection path first checks isWithinWindowStart and can return an
 * out-of-window marker.
 */
package app.syretix;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.InspectionW.LocalStatus;

import java.util.List;

import app.util2.InspectionExtensionsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MapMarkers {

    /**
     * Returns null when the list is empty, so callers must handle a missing icon.
     */
    public static final BitmapDescriptor getMarkerIcon(List<InspectionW> inspections) {
        return clusterMarkerIcon(inspections);
    }

    /**
     * Icon for one inspection; an inspection not within its window start gets an out-of-window
     * marker whatever its local status.
     */
    private static final BitmapDescriptor singleMarkerIcon(InspectionW inspection) {
        if (!inspection.isWithinWindowStart()) {
            int resourceId;
            // Out-of-window icons have only three variants: routed beats new, which beats plain.
            if (InspectionExtensionsKt.hasAttachments(inspection))
                resourceId = R.drawable.map_marker_out_of_window_routed;
            else {
                resourceId = inspection.isNew()
                             ? R.drawable.map_marker_out_of_window_new
                             : R.drawable.map_marker_out_of_window;
            }

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(resourceId);
            // Throws if fromResource gave back null, instead of returning a null descriptor to the
            // map.
            Intrinsics.checkNotNullExpressionValue(icon, "fromResource(when {\n    \u2026                       })");
            return icon;
        }

        int resourceId;
        // Within each status hasAttachments is checked first, so a routed marker hides the new and
        // urgent variants; for example a NEEDS_PHOTOS inspection that has attachments and needs
        // attention gets needs_photos_routed, not needs_photos_urgent.
        switch (inspection.getLocalStatus()) {
            case NEEDS_PHOTOS:
                // Needs-photos has no new variant; isNew is not consulted here.
                if (InspectionExtensionsKt.hasAttachments(inspection))
                    resourceId = R.drawable.map_marker_needs_photos_routed;
                else if (InspectionExtensionsKt.needsAttention(inspection))
                    resourceId = R.drawable.map_marker_needs_photos_urgent;
                else
                    resourceId = R.drawable.map_marker_needs_photos;

                break;

            case READY_FOR_UPLOAD:
                if (InspectionExtensionsKt.hasAttachments(inspection))
                    resourceId = R.drawable.map_marker_ready_for_upload_routed;
                else if (InspectionExtensionsKt.needsAttention(inspection))
                    resourceId = R.drawable.map_marker_ready_for_upload_urgent;
                else
                    resourceId = R.drawable.map_marker_ready_for_upload;

                break;

            // Follow-up needed has the full set, tried in this order: routed, new-and-urgent, new,
            // urgent, plain; a new inspection that needs attention gets the combined new_urgent
            // icon.
            case FOLLOW_UP_NEEDED:
                if (InspectionExtensionsKt.hasAttachments(inspection))
                    resourceId = R.drawable.map_marker_follow_up_needed_routed;
                else if (inspection.isNew() && InspectionExtensionsKt.needsAttention(inspection))
                    resourceId = R.drawable.map_marker_follow_up_needed_new_urgent;
                else if (inspection.isNew())
                    resourceId = R.drawable.map_marker_follow_up_needed_new;
                else if (InspectionExtensionsKt.needsAttention(inspection))
                    resourceId = R.drawable.map_marker_follow_up_needed_urgent;
                else
                    resourceId = R.drawable.map_marker_follow_up_needed;

                break;

            // Uploaded inspections only distinguish routed from plain.
            case UPLOADED:
                if (InspectionExtensionsKt.hasAttachments(inspection))
                    resourceId = R.drawable.map_marker_uploaded_routed;
                else
                    resourceId = R.drawable.map_marker_uploaded;

                break;

            // Open uses the same five-way order as follow-up needed.
            case OPEN:
                if (InspectionExtensionsKt.hasAttachments(inspection))
                    resourceId = R.drawable.map_marker_open_routed;
                else if (inspection.isNew() && InspectionExtensionsKt.needsAttention(inspection))
                    resourceId = R.drawable.map_marker_open_new_urgent;
                else if (inspection.isNew())
                    resourceId = R.drawable.map_marker_open_new;
                else if (InspectionExtensionsKt.needsAttention(inspection))
                    resourceId = R.drawable.map_marker_open_urgent;
                else
                    resourceId = R.drawable.map_marker_open;

                break;

            // Any status not listed in the cases above falls back to the cannot-upload family,
            // which has only a routed variant.
            default:
                if (InspectionExtensionsKt.hasAttachments(inspection))
                    resourceId = R.drawable.map_marker_cannot_upload_routed;
                else
                    resourceId = R.drawable.map_marker_cannot_upload;
        }

        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(resourceId);
        Intrinsics.checkNotNullExpressionValue(icon, "fromResource(resourceId)");
        return icon;
    }

    /**
     * Multi-inspection icon: each variant flag is true if any member qualifies, so one routed
     * inspection makes the whole cluster routed.
     */
    private static final BitmapDescriptor clusterMarkerIcon(List<InspectionW> inspections) {
        InspectionW first = CollectionsKt.firstOrNull(inspections);
        if (first == null)
            return null;

        // A single inspection takes the detailed per-inspection rules, including the out-of-window
        // check that clusters skip.
        if (inspections.size() == 1) {
            return singleMarkerIcon(first);
        }
        // Each flag loop stops at the first match; the three flags are computed independently of
        // the dominant status.
        boolean anyRouted = false;
        for (InspectionW it : inspections) {
            if (InspectionExtensionsKt.hasAttachments(it)) {
                anyRouted = true;
                break;
            }
        }
        boolean anyAttention = false;
        for (InspectionW it : inspections) {
            if (InspectionExtensionsKt.needsAttention(it)) {
                anyAttention = true;
                break;
            }
        }
        boolean anyNew = false;
        for (InspectionW it : inspections) {
            if (it.isNew()) {
                anyNew = true;
                break;
            }
        }
        int resourceId;
        // dominantStatus never returns null, so this switch always has a constant to select; for
        // example [OPEN and new, NEEDS_PHOTOS and needing attention] gives NEEDS_PHOTOS, no routed
        // member and anyAttention true, so needs_photos_urgent.
        switch (dominantStatus(inspections)) {
            case NEEDS_PHOTOS:
                if (anyRouted) {
                    resourceId = R.drawable.map_marker_needs_photos_routed;
                } else if (anyAttention) {
                    resourceId = R.drawable.map_marker_needs_photos_urgent;
                } else {
                    resourceId = R.drawable.map_marker_needs_photos;
                }
                break;

            case READY_FOR_UPLOAD:
                if (anyRouted) {
                    resourceId = R.drawable.map_marker_ready_for_upload_routed;
                } else if (anyAttention) {
                    resourceId = R.drawable.map_marker_ready_for_upload_urgent;
                } else {
                    resourceId = R.drawable.map_marker_ready_for_upload;
                }

                break;

            // anyNew and anyAttention may come from different members: one new inspection plus
            // another needing attention still gives follow_up_needed_new_urgent.
            case FOLLOW_UP_NEEDED:
                if (anyRouted) {
                    resourceId = R.drawable.map_marker_follow_up_needed_routed;
                } else if (anyNew && anyAttention) {
                    resourceId = R.drawable.map_marker_follow_up_needed_new_urgent;
                } else if (anyNew) {
                    resourceId = R.drawable.map_marker_follow_up_needed_new;
                } else if (anyAttention) {
                    resourceId = R.drawable.map_marker_follow_up_needed_urgent;
                } else {
                    resourceId = R.drawable.map_marker_follow_up_needed;
                }

                break;

            case UPLOADED:
                if (anyRouted) {
                    resourceId = R.drawable.map_marker_uploaded_routed;
                } else {
                    resourceId = R.drawable.map_marker_uploaded;
                }

                break;

            case OPEN:
                if (anyRouted) {
                    resourceId = R.drawable.map_marker_open_routed;
                } else if (anyNew && anyAttention) {
                    resourceId = R.drawable.map_marker_open_new_urgent;
                } else if (anyNew) {
                    resourceId = R.drawable.map_marker_open_new;
                } else if (anyAttention) {
                    resourceId = R.drawable.map_marker_open_urgent;
                } else {
                    resourceId = R.drawable.map_marker_open;
                }

                break;

            default:
                if (anyRouted) {
                    resourceId = R.drawable.map_marker_cannot_upload_routed;
                } else {
                    resourceId = R.drawable.map_marker_cannot_upload;
                }
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(resourceId);
        return icon;
    }

    // Status shown for a group: follow-up needed, then needs photos, then open, else the
    // first inspection's status (open if there is none).
    private static final LocalStatus dominantStatus(List<InspectionW> inspections) {
        // Three separate passes make the precedence independent of list order: a follow-up
        // anywhere wins even if open inspections come first.
        for (InspectionW it : inspections) {
            if (it.getLocalStatus() == LocalStatus.FOLLOW_UP_NEEDED) {
                return LocalStatus.FOLLOW_UP_NEEDED;
            }
        }
        for (InspectionW it : inspections) {
            if (it.getLocalStatus() == LocalStatus.NEEDS_PHOTOS) {
                return LocalStatus.NEEDS_PHOTOS;
            }
        }
        for (InspectionW it : inspections) {
            if (it.getLocalStatus() == LocalStatus.OPEN) {
                return LocalStatus.OPEN;
            }
        }
        // Reached only when no member is follow-up needed, needs photos or open; for example
        // [UPLOADED, READY_FOR_UPLOAD] returns UPLOADED from the first element.
        InspectionW first = CollectionsKt.firstOrNull(inspections);
        LocalStatus status;
        // A first inspection with a null status also maps to OPEN, so the method never returns
        // null.
        if (first == null || (status = first.getLocalStatus()) == null) {
            status = LocalStatus.OPEN;
        }
        return status;
    }

}
