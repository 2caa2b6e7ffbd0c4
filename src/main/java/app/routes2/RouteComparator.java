package app.routes2;

import com.galsabex.android.model.activerecord.RouteW;

import java.util.Comparator;

public final class RouteComparator implements Comparator {
    public RouteComparator() {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Orders routes by name only.
        return k6.a_2.a(((RouteW) obj).getName(), ((RouteW) obj2).getName());
    }
}
