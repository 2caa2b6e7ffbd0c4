/*
 * Value holder pairing a conditional with the elements its value actions change, keyed by action
 * id in a sparse array that ConditionalOperationTask reads during run.
 */
package app.form;

import android.util.SparseArray;

import filter.Conditional;

public final class EvaluationOperation {
   private final Conditional conditional;
   private final SparseArray actionTargetsById;

   public EvaluationOperation(Conditional conditional, SparseArray actionTargetsById) {
      super();
      this.conditional = conditional;
      this.actionTargetsById = actionTargetsById;
   }

   public final SparseArray getActionTargets() {
      return this.actionTargetsById;
   }

   public final Conditional getConditional() {
      return this.conditional;
   }
}
