package app.inspections;

import app.collections.ConstructorMarker;

public final
class RouteMapHelper {
   private RouteMapHelper() {
   }

   public RouteMapHelper(ConstructorMarker marker) {
      this();
   }
}
