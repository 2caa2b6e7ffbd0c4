/*
 * Actions the info tab view can request, covering navigation, coordinates, routes, photos and
 * attachments; LocationFragment implements them and registers itself with InspectionInfoTab.
 */
package app.inspection.infotab;

import com.galsabex.android.model.activerecord.AttachmentW;
import com.galsabex.android.model.activerecord.WaypointW;

public interface LocationCallbacks {
    void onNavigateToAddress();

    void onNavigateToCoordinates();

    void onNavigateToWaypoint(WaypointW waypoint);

    void onOpenAttachment(AttachmentW attachment);

    void onOpenInspectionInfo();

    void onRestoreOriginal();

    void onSelectRoute();

    void onSetUsingAddress();

    void onSetUsingGps();

    void onViewPhoto();
}
