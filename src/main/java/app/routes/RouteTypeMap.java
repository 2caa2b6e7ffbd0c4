/*
 * Supplies the model-to-cell mapping for the route list. Each call builds a new HashMap with the
 * single entry RouteW class to RouteViewHolder class. getTypeMapping is a static entry point that
 * calls buildTypeMap on the instance passed in.
 */
package app.routes;

import com.galsabex.android.model.activerecord.RouteW;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouteTypeMap {
  private RouteTypeMap() {
  }

  public RouteTypeMap(DefaultConstructorMarker constructorMarker) {
    this();
  }

  /**
   * A null typeMap throws NullPointerException.
   */
  public static final Map getTypeMapping(RouteTypeMap typeMap) {
    return typeMap.buildTypeMap();
  }

  private final Map buildTypeMap() {
    HashMap result = new HashMap();
    result.put(RouteW.class, RouteViewHolder.class);
    return result;
  }
}
