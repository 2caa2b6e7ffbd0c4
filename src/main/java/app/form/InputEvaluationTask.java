/*
 * Background task that writes one field's current value into the form data at its key path. It
 * then signals the delegate that evaluation finished, once no further task is queued on the
 * evaluator's handler.
 */
package app.form;

import org.jetbrains.annotations.NotNull;

import app.form2.BaseFormField;

final class InputEvaluationTask implements Runnable {
   @NotNull
   private final BaseFormField input;
   final FormEvaluator outer;

   public InputEvaluationTask(FormEvaluator evaluator, BaseFormField input) {
      super();
      this.outer = evaluator;
      this.input = input;
   }

   @Override
   public void run() {
      FormData dataSource = FormEvaluator.getDataSource(outer);
      dataSource.setValue(input.getKeyPath(), input.getValue());
      if (!FormEvaluator.getHandler(outer).hasMessages(0)) {
         FormEvaluator.getDelegate(outer).onEvaluationFinished();
      }

   }
}
