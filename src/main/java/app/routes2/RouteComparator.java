/*
 * Orders RouteW objects by getName, using Kotlin compareValues, which sorts null names first.
 */
package app.routes2;

import com.galsabex.android.model.activerecord.RouteW;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class RouteComparator implements Comparator {
    public RouteComparator() {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((RouteW) obj).getName(), ((RouteW) obj2).getName());
    }
}
