/*
 * Empty holder with no state; the public constructor ignores its marker.
 */
package inspection.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FormCompanion {
   private FormCompanion() {}

   public FormCompanion(DefaultConstructorMarker marker) {
      this();
   }
}
