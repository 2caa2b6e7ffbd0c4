/*
 * Home list row for the needs-ECD screen; its title includes the count, so a count of 4 gives
 * "Needs ECD (4)".
 */
package app.home;

import com.galsabex.android.R;

public final class NeedsEcdEntry implements ListEntry {
    private final int count;

    public NeedsEcdEntry(int count) {
        this.count = count;
    }

    @Override
    public String getTitle() {
        return "Needs ECD (" + this.count + ")";
    }

    @Override
    public int getIconRes() {
        return R.drawable.badge_icon_needs_ecd;
    }
}
