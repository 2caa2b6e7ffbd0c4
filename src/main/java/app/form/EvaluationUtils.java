/*
 * Stateless holder with no members; the public constructor only calls the private one.
 */
package app.form;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EvaluationUtils {
   private EvaluationUtils() {
   }

   public EvaluationUtils(DefaultConstructorMarker marker) {
      this();
   }
}
