package app.routes2;

import com.galsabex.android.model.activerecord.RouteW;

/**
 * Receives the chosen route from RouteListFragment.
 */
public interface RouteSelectListener {
    void onRouteSelected(RouteW route);
}
