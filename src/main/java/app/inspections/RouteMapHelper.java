/*
 * Holds no state and no methods; its constructors only build an empty instance.
 */
package app.inspections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final
class RouteMapHelper {
   private RouteMapHelper() {
   }

   public RouteMapHelper(DefaultConstructorMarker marker) {
      this();
   }
}
