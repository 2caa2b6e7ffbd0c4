/*
 * Navigation callbacks that the hosting activity implements; the home fragment calls them for
 * button taps, menu actions and entry selection.
 */
package app.home;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;
import java.util.Set;

public interface HomeView {
    void onNeedsEcd();

    void onShowDownloads();

    void onShowStatuses(Set<? extends InspectionW.LocalStatus> set);

    void onShowUploads();

    void onWaypointsChanged(List list);

    void showRoutes();
}
