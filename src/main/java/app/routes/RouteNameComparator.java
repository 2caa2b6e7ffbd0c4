/*
 * Orders RouteW objects by name. compareValues puts a null name before any non-null one and
 * otherwise uses the natural String order, so names B, A, C sort as A, B, C.
 */
package app.routes;

import com.galsabex.android.model.activerecord.RouteW;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RouteNameComparator implements Comparator {
  @Override
  public final int compare(Object t, Object t2) {
    return ComparisonsKt.compareValues(((RouteW) t).getName(), ((RouteW) t2).getName());
  }
}
