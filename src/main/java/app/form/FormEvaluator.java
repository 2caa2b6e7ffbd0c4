/*
 * Queues form evaluation work on one background thread that every evaluator shares. Each instance
 * posts two kinds of task to its own handler on that thread: input tasks, which copy a field value
 * into the form data, and operation tasks, which evaluate a conditional. Tasks therefore run one
 * at a time in posting order. The static accessors let those tasks reach the data, the delegate
 * and the handler.
 */
package app.form;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import app.form2.BaseFormField;

public final class FormEvaluator {
   @NotNull
   private final FormData dataSource;
   @NotNull
   private final EvaluatorCallback delegate;
   @NotNull
   private final Handler handler;
   private static HandlerThread sharedThread;

   /**
    * Starts the thread lazily on first use; synchronized so concurrent constructors still share
    * one thread, which nothing here stops.
    */
   private static synchronized Looper sharedLooper() {
      if (sharedThread == null) {
         sharedThread = new HandlerThread("FormEvaluatorThread");
         sharedThread.start();
      }
      return sharedThread.getLooper();
   }

   public FormEvaluator(@NotNull FormData dataSource, @NotNull EvaluatorCallback delegate) {
      this.dataSource = dataSource;
      this.delegate = delegate;
      this.handler = new Handler(sharedLooper());
   }

   public static final FormData getDataSource(FormEvaluator evaluator) {
      return evaluator.dataSource;
   }

   public static final EvaluatorCallback getDelegate(FormEvaluator evaluator) {
      return evaluator.delegate;
   }

   public static final Handler getHandler(FormEvaluator evaluator) {
      return evaluator.handler;
   }

   /**
    * Removes only this instance's queued tasks; a task that is already running still finishes.
    */
   public final void cancelPending() {
      this.handler.removeCallbacksAndMessages(null);
   }

   public final boolean isPending() {
      return this.handler.hasMessages(0);
   }

   public final void evaluateInput(@NotNull BaseFormField input) {
      this.handler.post((Runnable)(new InputEvaluationTask(this, input)));
   }

   public final void evaluateOperation(@NotNull EvaluationOperation operation) {
      this.handler.post((Runnable)(new ConditionalOperationTask(this, operation)));
   }

   /**
    * Drops this evaluator's queued tasks when it is finalized; the shared thread keeps running.
    */
   @Override
   protected final void finalize() {
      this.handler.removeCallbacksAndMessages(null);
   }
}
