/*
 * A class whose public constructor takes and ignores a Kotlin constructor marker.
 */
package app.inspection.list;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConstructorMarker {
   private ConstructorMarker() {
   }

   public ConstructorMarker(DefaultConstructorMarker marker) {
      this();
   }
}
