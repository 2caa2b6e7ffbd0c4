/*
 * Home list row that leads to routes; its title includes the count, so a count of 2 gives "Routes
 * (2)".
 */
package app.home;

import com.galsabex.android.R;

public final class RoutesEntry implements ListEntry {
    private final int count;

    public RoutesEntry(int count) {
        this.count = count;
    }

    @Override
    public String getTitle() {
        return "Routes (" + this.count + ")";
    }

    @Override
    public int getIconRes() {
        return R.drawable.badge_icon_route;
    }
}
