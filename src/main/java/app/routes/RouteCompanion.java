/*
 * Empty type with a private constructor. Its public constructor takes an ignored
 * DefaultConstructorMarker and adds nothing.
 */
package app.routes;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouteCompanion {
  private RouteCompanion() {
  }

  public RouteCompanion(DefaultConstructorMarker constructorMarker) {
    this();
  }
}
