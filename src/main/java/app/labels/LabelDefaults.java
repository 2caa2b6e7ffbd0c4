/*
 * Empty type whose public marker-taking constructor only forwards to the private one.
 */
package app.labels;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LabelDefaults {
   private LabelDefaults() {
   }

   public LabelDefaults(DefaultConstructorMarker marker) {
      this();
   }
}
