/*
 * Background task that evaluates one conditional against the evaluator's form data and acts on the
 * result. run matches the condition once, writes attribute changes to the operation's targets,
 * then tells the delegate which elements to show or hide. Last, it reports that evaluation
 * finished if no other task is waiting. It runs on the evaluator's shared handler thread, so the
 * delegate is called on that thread.
 */
package app.form;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.form.action.ApplyAction;
import app.form.action.ApplyInverseAction;
import app.form.action.Element;
import app.form.action.ElementId;
import app.form.action.SetAction;
import app.form.action.ValueAction;
import filter.Conditional;
import app.form.model.RepeatableElement;

final class ConditionalOperationTask implements Runnable {
   @NotNull
   private final EvaluationOperation operation;
   final FormEvaluator outer;

   public ConditionalOperationTask(FormEvaluator evaluator, EvaluationOperation operation) {
      super();
      this.outer = evaluator;
      this.operation = operation;
   }

   private final void notifyVisibility(List targets, boolean visible) {
      if (visible) {
         FormEvaluator.getDelegate(outer).onElementsShown(targets);
      } else {
         FormEvaluator.getDelegate(outer).onElementsHidden(targets);
      }

   }

   /**
    * Each value action finds its target by action id in the operation's sparse array, and ids with
    * no target are skipped. A set action writes only when visible. Apply and inverse actions write
    * the flag or its negation. An id action refreshes a repeatable target whether visible or not.
    */
   private final void applyTargets(List actions, boolean visible) {
      Iterator iterator = actions.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         ValueAction action = (ValueAction)element;
         Element target = (Element)operation.getActionTargets().get(action.getId());
         if (target != null) {
            if (action instanceof SetAction) {
               if (visible) {
                  target.setAttribute(((SetAction)action).getKey(), ((SetAction)action).getValue());
               }
            } else if (action instanceof ApplyAction) {
               target.setAttribute(((ApplyAction)action).getKey(), visible);
            } else if (action instanceof ApplyInverseAction) {
               target.setAttribute(((ApplyInverseAction)action).getKey(), !visible);
            } else if (action instanceof ElementId && target instanceof RepeatableElement) {
               ((RepeatableElement)target).refresh();
            }
         }
      }

   }

   @Override
   public void run() {
      Conditional conditional = operation.getConditional();
      // The condition is matched only once, so the value step and the visibility step see the same
      // result.
      boolean visible = conditional.getCondition().matches(FormEvaluator.getDataSource(outer));
      applyTargets(conditional.getValueActions(), visible);
      notifyVisibility(conditional.getActions(), visible);
      // Posted tasks are queued as messages with what 0, so the finish callback fires only after
      // the last queued task, once per burst of posts.
      if (!FormEvaluator.getHandler(outer).hasMessages(0)) {
         FormEvaluator.getDelegate(outer).onEvaluationFinished();
      }

   }
}
