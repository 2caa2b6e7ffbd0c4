/*
 * Holds no state; the public marker constructor only delegates to the private one.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoInstances {
  private NoInstances() {
  }

  public NoInstances(DefaultConstructorMarker $constructor_marker) {
    this();
  }
}
