/*
 * Events the route list panel sends to each registered listener: a dismiss request and route
 * clicks.
 */
package app.routes2;

import com.galsabex.android.model.activerecord.RouteW;

public interface RouteListListener {
    void onDismissRequested();

    void onRouteClicked(RouteW route);
}
